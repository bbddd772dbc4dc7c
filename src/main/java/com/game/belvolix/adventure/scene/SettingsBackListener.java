/*
 * The settings back button calls the scene's back, which closes the settings scene.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;

class SettingsBackListener implements ButtonListener {
	final SettingsScene2 scene;

	SettingsBackListener(SettingsScene2 scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(Button button) {
		scene.back();
	}
}
