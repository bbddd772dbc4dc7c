/*
 * Receives the result of the sign-in started by the settings scene's G+ toggle. It re-enables that
 * toggle, stores the connection state in the game settings and refreshes the scene's connect
 * label.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.widget.ToggleButton;
import com.game.ahigo.adventure.support.GameSettings;

import org.andengine.util.call.Callback;

class ConnectCallback implements Callback {
	final SettingsScene2 scene;
	private final ToggleButton toggle;

	ConnectCallback(SettingsScene2 scene, ToggleButton toggle) {
		this.scene = scene;
		this.toggle = toggle;
	}

	@Override
	public void onCallback(Object pCallbackValue) {
		handleResult((Integer) pCallbackValue);
	}

	/**
	 * Any value other than 0 or 1 changes nothing, so the toggle stays disabled.
	 */
	public void handleResult(Integer result) {
		// 0: signed in, 1: sign-in failed
		if (result.intValue() == 0) {
			toggle.setEnabled(true);
			GameSettings.getInstance().setGplusConnected(true);
			scene.refreshConnectLabel();
		} else if (result.intValue() == 1) {
			toggle.setEnabled(true);
			toggle.setChecked(false);
			scene.refreshConnectLabel();
			GameSettings.getInstance().setGplusConnected(false);
		}
	}
};
