/*
 * Ends the reward bounce started in MysteryBoxScene.showRewardPopup. When the sequence finishes,
 * it shows and recentres the "Tap to continue" prompt and sets rewardReady, which turns the next
 * touch into a call to back().
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SpriteFactory;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class RewardAnimationListener implements IEntityModifier.IEntityModifierListener {
	final MysteryBoxScene scene;
	
	RewardAnimationListener( MysteryBoxScene r){
		this.scene = r; 
	} 
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
		
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		scene.messageText.setVisible(true);
		scene.messageText.setText("Tap to continue");

		SpriteFactory.centerShapes( RGame.CAMERA_WIDTH * 0.5f,  scene.messageText);
		scene.rewardReady = true;
	}

}
