/*
 * Counts MysteryBoxScene's coin title up frame by frame. Each update adds revealSpeed times the
 * elapsed seconds to revealedValue, clamps it at targetValue, and rewrites and recentres the
 * title. Once the target is reached, the handler stays registered but changes nothing until
 * generateReward clears it.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SpriteFactory;

import java.util.Locale;

import org.andengine.engine.handler.IUpdateHandler;

class RevealUpdateHandler implements IUpdateHandler {
	final MysteryBoxScene scene;
	
	RevealUpdateHandler( MysteryBoxScene r){
		this.scene = r; 
	} 
	
	@Override
	public void reset() {
		
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (scene.revealedValue < scene.targetValue) {
			scene.revealedValue += scene.revealSpeed * pSecondsElapsed;
			// Keeps the last step from overshooting; for example, 990 plus a step of 16 stops at
			// 1000.
			if (scene.revealedValue > scene.targetValue) {
				scene.revealedValue = scene.targetValue;
			}

			scene.titleText.setText(String.format(Locale.US, "Found     %d",
					(int) scene.revealedValue));
			SpriteFactory.centerShapes( RGame.CAMERA_WIDTH * 0.5f,  scene.titleText);
		}
		
	}
	
}
