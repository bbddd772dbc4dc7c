/*
 * Offers a free trial of an outfit with a countdown, and closes itself when the time runs out.
 * tryShowOffer scans the outfits for the first claimable, running timed item with seconds left,
 * shows it, and then refuses further offers. onCreate builds the layout and previews the outfit at
 * index 5 with a 120-second count. onManagedUpdate ticks the count down once per accumulated
 * second and calls back at zero. showOffer uses panda, descriptionText and halfWidth, which are
 * set in onCreate, so onCreate must run before tryShowOffer.
 */
package com.game.ahigo.adventure.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.NetworkUtils;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.hud.PandaEntity;
import com.game.ahigo.adventure.item.TimedItem;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.support.TimeManager;

public class FreeTrialDialog extends BaseDialog {
	private Text descriptionText;
	private Text timerText;
	private PandaEntity panda;
	/**
	 * Set only when tryShowOffer succeeds and never cleared in this class, so a dialog instance
	 * makes at most one offer.
	 */
	private boolean offerShown;
	private float halfWidth;
	/**
	 * Package-private so that FreeTrialYesListener can pass the shown outfit on to the shop.
	 */
	TimedItem offer;
	private int secondsLeft;
	/**
	 * Fractional seconds gathered since the last one-second tick.
	 */
	private float tickAccumulator;

	public FreeTrialDialog(Camera camera) {
		super(23, camera);
	}
	
	public boolean tryShowOffer() {
		if(!TimeManager.getInstance().isStale() && !offerShown) {
			ItemGroup outfits = GameData.getInstance().getOutfits().getItems();
			int size = outfits.size();
			
			for(int i=0; i<size; i++) {
				// Assumes every outfit is a TimedItem; any other item type throws
				// ClassCastException here.
				TimedItem trial = (TimedItem) outfits.get(i);
				
				if(trial.isClaimable() && trial.isRunning()) {
					// Stored before showOffer, because showOffer's updateTimerText displays this
					// value.
					secondsLeft = trial.getRemainingSeconds(TimeManager.getInstance().getCurrentTime());
					
					if(secondsLeft > 0) {
						showOffer(trial);
						
						// Reset so the first tick comes a full second after the offer appears.
						tickAccumulator = 0;
						offerShown = true;
						return true;
					}
				}
			}
		}
		
		return false;
	}

	@Override
	protected void onCreate() {
		setTitle((String) null);
		
		IEntity content = getContent();
		
		Sprite bg = SpriteFactory.createSprite("bg_money");
			content.attachChild(bg);
			bg.setScale(1);
			bg.setScaleCenter(bg.getWidth()*0.5f, bg.getHeight()*0.5f);
			bg.setAlpha(0.8f);
			bg.setPosition(0, 145-bg.getHeight()*0.5f);
			
		SpriteFactory.centerInWidth(290, bg);
		
		Sprite frame = SpriteFactory.createSprite("frame_normal2", content);
			float frameHeight = frame.getHeight(); 

			frame.setSize(frame.getWidth(), frameHeight);
			SpriteFactory.placeSprite(frame, 0, contentTop);
			frame.setX(18);
			
		Text titleText; 
			
			titleText = SpriteFactory.createText("Try it for FREE!", FontLoader.load("font50.fnt"), frame, 0); 
			// Starts empty with room for 100 characters; showOffer fills it in and centres it.
			descriptionText = SpriteFactory.createText("", 100, FontLoader.load("font32.fnt"), frame, 5636610, new TextOptions(HorizontalAlign.CENTER));
			
			SpriteFactory.centerInWidth(frame.getWidth()*0.5f , titleText);

			titleText.setY(5);
			descriptionText.setY(100);
		
		Text txt;		
			
			txt = SpriteFactory.createText("Time", FontLoader.load("font40.fnt"), content, 0); 
			txt.setY(frame.getY()+5);
			
			timerText = SpriteFactory.createText("00:00:00", 15, FontLoader.load("font50.fnt"), content, 5636610); 
			timerText.setY(txt.getY()+15);
			
		Button ok, later;
		
			ok = SpriteFactory.createButton("b_yes", content, this, new FreeTrialYesListener(this));
			later = SpriteFactory.createButton("b_later", content, this, new FreeTrialLaterListener(this));
			
			SpriteFactory.arrangeRow(145,  0,  ok, later);
			SpriteFactory.centerInWidth(290, txt, timerText, ok, later);
		
		// Kept for showOffer, which centres the description within the frame's half width.
		halfWidth = frame.getWidth()*0.5f;

		panda = new PandaEntity();
		panda.setPosition(halfWidth, frame.getHeight()*0.5f + 25);
		frame.attachChild(panda);
		
		// Needs an outfit at index 5 that is a TimedItem. secondsLeft is still 0 at this point, so
		// the timer shows formatTime(0) until the first tick shows 119.
		showOffer(((TimedItem) GameData.getInstance().getOutfits().getItems().get(5)) );
		this.secondsLeft = 120;
	}
	
	@Override
	public void back() {
		close();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// Only a positive count runs the timer; at 0 the dialog stays idle.
		if(secondsLeft > 0) {
			tickAccumulator += pSecondsElapsed;
			
			// Frames of 0.4 s give 0.4, 0.8, 1.2; the third frame ticks and keeps 0.2. A long
			// frame still ticks only once, and the excess carries over to later frames.
			if(tickAccumulator >= 1) {
				tickAccumulator -= 1;
				secondsLeft--;
				
				updateTimerText();
				
				if(secondsLeft <= 0)
					back();
			}
		}
	}

	private void showOffer(TimedItem timed) {
		offer = timed;
		panda.applySuit(timed);
		
		descriptionText.setText(timed.getDescription());
		
		SpriteFactory.centerInWidth(halfWidth, descriptionText);
		updateTimerText();
	}
	
	private void updateTimerText() {
		timerText.setText(NetworkUtils.formatTime(secondsLeft));
		SpriteFactory.centerInWidth(290, timerText);
	}
}
