/*
 * Forwards each text switch change to the settings scene, which mirrors it onto the matching
 * toggle.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.widget.TextSwitch;

class SettingsSliderListener implements TextSwitch.Listener {
	final SettingsScene2 scene;

	SettingsSliderListener(SettingsScene2 scene) {
		this.scene = scene;
	}

	@Override
	public void onSwitched(TextSwitch slider) {
		scene.onSliderChanged(slider);
	}
}
