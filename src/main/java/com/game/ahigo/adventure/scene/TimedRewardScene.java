/*
 * Base for the shop-style scenes. onCreate picks the header by scene id, adds a coin display and a
 * background, and lays out a bottom row of buttons to the other scenes plus back, leaving out the
 * button for the current scene. onShow syncs the display with the wallet. onManagedUpdate then
 * animates the count whenever the wallet changes. back closes the scene over scene 3, shows scene
 * 8 over scene 4, and otherwise defers to the base.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TimeTracker;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.hud.CoinHud;
import com.game.ahigo.adventure.data.boost.ProgressData;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public abstract class TimedRewardScene extends BaseRewardScene {
	private CoinHud coinHud;
	/**
	 * Used only as a holder for the coin count on display, through setTime and getTime.
	 */
	private TimeTracker shownCoins;
	
	private boolean animating;
	private float animTime;
	private long coinDelta;
	private long animStartCoins;
	private float animDuration;
	private long lastCoins; 

	public TimedRewardScene(int id, Camera camera) {
		super(id, camera);
	}
	
	protected void setCoinValue(long value) {
		coinHud.setValue(value);
		coinHud.centerAt(375);
	}
	
	@Override
	protected void onCreate() {
		shownCoins = new TimeTracker();
		
		String[] headers = {
			"h_boost",
			"h_costumes",
			"h_store",
			"h_free_coins"
		};
		
		String[] buttons = {
			"b_boost",
			"b_customes",
			"b_store",
			"b_free_coins",
			"b_back"
		};
		
		// Aligned with the first four buttons; the fifth, b_back, has no scene id.
		int[] scenes = {
			11,
			12,
			18,
			14
		};
		
		int selected = 0;

		int headerIndex = 0;
		int offset = 0;
		
		
		// An id not listed keeps selected and headerIndex at 0, giving the "h_boost" header and
		// leaving out b_boost.
		switch(getSceneId()) {
			case 11:
				selected = 0;
				headerIndex = 0;
				break;
			case 12:
				selected = 1;
				headerIndex = 1;
				break;
			case 18:
				selected = 2;
				headerIndex = 2;
				// Nudges this header up 2 pixels; case 14 moves its header down 5.
				offset = -2;
				break;
			case 14:
				selected = 3;
				headerIndex = 3;
				offset = 5;
				break;
		}
		
		IEntity header = createHeader(headers[headerIndex]);
		header.setY(offset + header.getY());
		
		IEntity root = getContent();
		
		coinHud = CoinHud.createBig();
		coinHud.attachTo(root);
		coinHud.place(0, 50);
		// The HUD shows 1234 until onShow sets it to the wallet value.
		setCoinValue(1234);

		ButtonListener[] listeners = new ButtonListener[buttons.length];
		
		// Stops one short of the end, because the last slot belongs to the back button.
		for(int i=0; i<listeners.length-1; i++) {
			listeners[i] = new SceneSwitchListener(this, scenes, i);
		}
		
		listeners[listeners.length-1] = new BackButtonListener(this);
		
		// Four slots for five buttons, because selected is always 0 to 3 and so exactly one button
		// is skipped.
		Button[] btns = new Button[headers.length];
		int index = 0;
		
		Sprite bgMoney = SpriteFactory.createSprite("bg_money");
		root.attachChild(bgMoney);
		bgMoney.setScaleCenter(bgMoney.getWidth()*0.5f, bgMoney.getHeight()*0.5f);
		bgMoney.setScale(1.3f);
		bgMoney.setAlpha(0.8f);
		bgMoney.setPosition(0, 160-bgMoney.getHeight()*0.5f);
		
		SpriteFactory.centerInWidth(375, bgMoney);
		
		for(int i=0; i<buttons.length; i++) {
			if(i == selected) continue;
			
			btns[index] = SpriteFactory.createButton(buttons[i], root, this, listeners[i]);
			
			if(buttons[i].equals("b_free_coins")) {
				// Pulses forever: it grows to 1.1 in 0.25 s, then shrinks back in 0.6 s.
				btns[index].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.25f, 1f, 1.1f),
					new ScaleModifier(0.6f, 1.1f, 1f)
				)));
			}
			
			index++;
		}
		
		// The row runs along the panel's bottom, clear of the list and the costume grid.
		SpriteFactory.arrangeRow(390, 0, btns);
		SpriteFactory.centerInWidth(375, btns);
	}
	
	@Override
	public void onShow(Scene previous) {
		GameData.getInstance().setDirty(true);
		
		long coins = GameData.getInstance().getWallet().getCoins();
		// shownCoins holds the value on display. Setting it to the wallet here means no count
		// animation plays right after the scene is shown.
		shownCoins.setTime(coins);
		setCoinValue(coins);
		// Overwritten by the next idle update, which stores the current wallet value.
		lastCoins = -1;
		animating = false;
		
		GameData.getInstance().getBoosts().find(ProgressData.class).notifyChanged();
		
		super.onShow(previous);
	}

	@Override
	public void back() {
		// Checks the scene the engine currently shows, not this scene.
		Scene scene = RGame.getContext().getEngine().getScene();
		
		if(scene instanceof BaseScreen) {
			BaseScreen base = (BaseScreen) scene;
			
			if(base.getSceneId() == 3) {
				close();
				return;
			}
			else if(base.getSceneId() == 4) {
				SceneManager.getScene(8).show(SceneManager.getScene(4));
				return;
			}
		}
		
		super.back();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if(!animating) {
			long coins = GameData.getInstance().getWallet().getCoins();
			// coinDelta is how far the display lags the wallet. A nonzero value starts an
			// animation.
			coinDelta = coins - shownCoins.getTime();
			lastCoins = coins;
			
			if(coinDelta != 0) {
				SoundManager.play(46);
				
				animating = true;
				
				// A gain waits 0.5 s before counting, because the display changes only once
				// animTime passes 0. A loss starts at once.
				if(coinDelta > 0)
					animTime = -0.5f;
				else
					animTime = 0;
				
				// Integer division, clamped to 0.5–1.5. A delta of 300 gives 0, clamped to 0.5;
				// 600 gives 1.0; 1000 gives 2, clamped to 1.5. Any loss gives 0 or less, so it
				// always lasts 0.5 s.
				animDuration = coinDelta / 500L;
				
				if(animDuration < 0.5f)
					animDuration = 0.5f;
				else if(animDuration > 1.5f)
					animDuration = 1.5f;
					
				animStartCoins = shownCoins.getTime();
			}
		}
		
		else {
			long coins = GameData.getInstance().getWallet().getCoins();
			
			// Replays the sound when the wallet changes mid-animation; the start value and delta
			// are kept.
			if(lastCoins != coins) {
				lastCoins = coins;
				SoundManager.play(46);
			}
			
			animTime += pSecondsElapsed;
			
			if(animTime > 0) {
				// Linear ramp from animStartCoins by coinDelta over animDuration seconds. E.g. start
				// 100, delta 1000, duration 1.5, animTime 0.75 shows 600.
				long value = (long) (animStartCoins + ((animTime / animDuration) * coinDelta));
				
				if(coinDelta > 0) {
					// Once the ramp passes the wallet, the display lands on the wallet value and
					// the animation ends. For example, start 100 with delta 1000 shows 1100 at 1.5
					// s and stops on the next frame. The following idle frame measures any new
					// difference.
					if(value > coins) {
						animating = false;
					}
					else coins = value;
				}
				else {
					if(value < coins)
						animating = false;
					else coins = value;
				}
				
				shownCoins.setTime(coins);
				coinHud.setValue(coins);
				coinHud.centerAt(375);
			}
		}
	}
}
