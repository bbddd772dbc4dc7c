/*
 * The revive dialog's No button calls back, which runs exitRevive only while the dialog isn't
 * already closing.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;

class ReviveNoListener implements ButtonListener {
	final ReviveScene scene;

	ReviveNoListener(ReviveScene scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(Button button) {
		scene.back();
	}
};
