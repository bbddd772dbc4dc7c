/*
 * Navigation button for reward scenes. A click shows the scene whose id is sceneIds[index],
 * returning to the owner's previous scene or to scene 3 if there is none. An id with no registered
 * scene does nothing.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.belvolix.game.fw.util.SceneManager;

import org.andengine.entity.scene.Scene;

class SceneSwitchListener implements ButtonListener {
	final TimedRewardScene owner;
	private final int index;
	/**
	 * Shared with the other listeners of the row; each listener reads only its own index.
	 */
	private final int[] sceneIds; 

	SceneSwitchListener(TimedRewardScene owner, int[] sceneIds, int index) {
		this.owner = owner;
		this.sceneIds = sceneIds;
		this.index = index;
	}

	@Override
	public void onClick(Button btn) {
		Scene previous = owner.getPreviousScene();
		BaseScreen scene = SceneManager.getScene(sceneIds[index]);
		
		if(scene != null) {
			if(previous != null)
				scene.show(previous);
			else scene.show(SceneManager.getScene(3));
		}
	}
	
	
}
