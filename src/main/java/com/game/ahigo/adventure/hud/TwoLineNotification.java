/*
 * A scroll notification with a title line and a message line placed in the inherited content
 * entity. setMessages fills in both texts, recentres them over the background and plays the
 * animated open.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;

public class TwoLineNotification extends ScrollNotification {

	private Text titleText, messageText;

	public TwoLineNotification () {
		initTexts();
	}
	
	private void initTexts() {		
		// The superclass constructor has already run init, so getContent returns the content
		// entity here.
		titleText = SpriteFactory.createText("", 100, FontLoader.load("font40.fnt"), this.getContent(), 5636610);
		messageText = SpriteFactory.createText("", 100, FontLoader.load("font40.fnt"), this.getContent(), 0);
		
		SpriteFactory.placeShapes(10, 15, new RectangularShape[] { titleText, messageText });
	}
	
	/**
	 * texts longer than the text maximum (100 characters) are cut
	 * @param title
	 * @param message
	 */
	public void setMessages (String title, String message) {	
		// refresh text
		String text = title;
		// A 120-character title keeps its first 100 characters; a null title or message throws
		// here.
		if (text.length() > titleText.getCharactersMaximum()) {
			text = text.substring(0, titleText.getCharactersMaximum());
		}
		titleText.setText(text);
		
		text = message;
		if (text.length() > messageText.getCharactersMaximum()) {
			text = text.substring(0, messageText.getCharactersMaximum());
		}
		messageText.setText(text);
		
		// Both lines are centred on half the background width, which is the background's own
		// middle.
		SpriteFactory.centerShapes(background.getWidth() * 0.5f, new RectangularShape[] { titleText, messageText });
		
		// Every call replays the slide-in, even when the scroll is already open.
		setExpanded(true);		
	}
	
	
}
