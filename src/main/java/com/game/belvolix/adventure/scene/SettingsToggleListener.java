/*
 * Forwards each icon toggle change to the settings scene, which mirrors it onto the matching
 * switch.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.widget.ToggleButton;

class SettingsToggleListener implements ToggleButton.Listener {
	final SettingsScene2 scene;

	SettingsToggleListener(SettingsScene2 scene) {
		this.scene = scene;
	}

	@Override
	public void onToggled(ToggleButton toggle) {
		scene.onToggleChanged(toggle);
	}
}
