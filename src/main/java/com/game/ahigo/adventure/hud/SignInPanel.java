/*
 * A panel with two layouts. The prompt layout shows a title, an optional bonus subtitle and a
 * sign-in button; the waiting layout shows a spinning icon over a status line. show picks a layout
 * based on whether the player is already signed in, and a button click runs startSignIn, which
 * starts sign-in and switches to waiting. Two callbacks are built once in the constructor: the
 * result callback can re-show the prompt or change the status, and the other refreshes the host.
 * attachToScene registers the button with the scene.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.support.PlayGamesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.call.Callback;
import com.game.belvolix.adventure.hud.FriendsPanel;

public class SignInPanel extends Entity {

	/**
	 * Read by both callbacks; only FriendsRefreshCallback checks it for null.
	 */
	FriendsPanel host;
	
	// texts
	private Text titleText, subtitleText, statusText;
	// button
	private Button signInButton;
	// spinner
	private Sprite spinner;
	// width dim
	private float panelWidth;
	private float panelHeight;
	
	private Callback<Integer> statusCallback;
	private Callback<Integer> friendsCallback;
		
	public SignInPanel(FriendsPanel host) {		
		
		this.host = host;
		
		titleText = SpriteFactory.createText("Sign in with G+ to compete with friends", FontLoader.load("font32.fnt"), this, 0);
		// The capacity is the initial length plus 5, leaving room for a slightly longer text. The
		// run of spaces is the gap where the coin sprite attached just below sits.
		subtitleText = SpriteFactory.createText("and get     2000 for free!", "and get     2000 for free!".length() + 5, FontLoader.load("font32.fnt"), this, 0);
		
		SpriteFactory.createSprite("coin_hud_small", subtitleText, 47, 1);	
		
		signInButton = SpriteFactory.createButton("b_sign_in", this, null, new SignInButtonListener(this));	
		
		spinner = SpriteFactory.createSprite("loading", this);
		statusText = SpriteFactory.createText("", 100, FontLoader.load("font32.fnt"), this, 0, new TextOptions(HorizontalAlign.CENTER) );
		
		titleText.setPosition(0, 0);
		subtitleText.setPosition(0, 70);		
		// The size is measured from the title and the subtitle even when the subtitle is later
		// hidden, so the layout does not shift.
		panelWidth = Math.max(titleText.getWidth(), subtitleText.getWidth());
		panelHeight = subtitleText.getY() + subtitleText.getHeight();
		
		SpriteFactory.centerShapes(panelWidth * 0.5f, new RectangularShape[] { titleText, subtitleText, statusText, signInButton, spinner });
		// The button is centred vertically in the panel, over the spot where the hidden texts sit.
		signInButton.setY(panelHeight * 0.5f - signInButton.getHeight() * 0.5f);

		spinner.setRotationCenter(spinner.getWidth() * 0.5f, spinner.getHeight() * 0.5f);
		// The spinner turns once every 0.5 s, forever, even while it is hidden.
		spinner.registerEntityModifier(new LoopEntityModifier(new RotationModifier(0.5f, 0, 360)));
		
		titleText.setVisible(false);
		subtitleText.setVisible(false);
		signInButton.setVisible(false);
		spinner.setVisible(false);
		statusText.setVisible(false);
		// Centres the spinner, a 10 px gap and the status text as one block. With a panel 110
		// tall, a spinner 40 tall and text 30 tall, the spinner goes to 15 and the text to 65.
		spinner.setY(panelHeight * 0.5f - ((spinner.getHeight() + 10 + statusText.getHeight()) * 0.5f));
		statusText.setY(spinner.getY() + spinner.getHeight() + 10);
		
		
		// The same two instances are registered on every show and every startSignIn.
		statusCallback = new SignInResultCallback(this);
		friendsCallback = new FriendsRefreshCallback(this);
		
	}
	
	public float getPanelWidth() {
		return panelWidth;
	}
	
	public float getPanelHeight() {
		return panelHeight;
	}
	
	/**
	 * When already signed in, registers the callbacks and shows the waiting state. Otherwise shows
	 * the prompt, with the subtitle only when getSignInBonus is above 0.
	 */
	public void show() {		
		if (PlayGamesManager.getInstance().isSignedIn()) {
			PlayGamesManager.getInstance().setSuccessCallback(statusCallback);
			PlayGamesManager.getInstance().setFailureCallback(friendsCallback);
			showPleaseWait();
		} else {
		
		// turn visible
		
			signInButton.setVisible(true);
			signInButton.setEnabled(true);
			statusText.setVisible(false);
			spinner.setVisible(false);
			titleText.setVisible(true);
			
			boolean noSignInBonus = GameSettings.getInstance().getSignInBonus() <= 0;
			if (noSignInBonus) {
				subtitleText.setVisible(false);
			} else {
				subtitleText.setVisible(true);
			}			
		}
	}
	
	void setStatus(String status) {
		statusText.setText(status);			
		// Recentred after each change, because the text's width depends on its content.
		SpriteFactory.centerShapes(getPanelWidth() * 0.5f, new RectangularShape[] { statusText } );		
	}
	
	/**
	 * Reached through SignInButtonListener.
	 */
	final void startSignIn() {		
		PlayGamesManager.getInstance().signIn(statusCallback, friendsCallback);
		showPleaseWait();
	}
	
	public void attachToScene(Scene s) {
		signInButton.register(s);
	}
	
	private void showPleaseWait() {
		signInButton.setVisible(false);
		// Also disabled, not just hidden, so the button takes no clicks while sign-in is pending.
		signInButton.setEnabled(false);
		statusText.setVisible(true);
		spinner.setVisible(true);
		titleText.setVisible(false);
		subtitleText.setVisible(false);
		setStatus("Please Wait");
	}
	
}
