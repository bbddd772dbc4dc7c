/*
 * When the credits button is clicked, shows the scene SceneManager returns for 6 over the one it
 * returns for 3.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;

class CreditsListener implements ButtonListener {
	final SettingsScene2 scene;

	CreditsListener(SettingsScene2 scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(Button button) {
		SceneManager.getScene(6).show(SceneManager.getScene(3));
	}
}
