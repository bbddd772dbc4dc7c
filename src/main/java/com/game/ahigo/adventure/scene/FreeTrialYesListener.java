/*
 * On tap, selects the dialog's current offer in the shop item scene and shows that scene, with
 * scene 3 as the scene to return to.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.belvolix.game.fw.util.SceneManager;

import org.andengine.entity.scene.Scene;

class FreeTrialYesListener implements ButtonListener {
	final FreeTrialDialog owner;

	FreeTrialYesListener(FreeTrialDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(Button btn) {
		SceneManager.getScene(ShopItemScene.class).selectCostume(owner.offer).show((Scene) SceneManager.getScene(3));
	}
}
