/*
 * When the revive countdown runs out, leaves the dialog through exitRevive, as if the player
 * declined.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.widget.CountdownText;

class ReviveCountdownListener implements CountdownText.Listener {
	final ReviveScene scene;

	ReviveCountdownListener(ReviveScene scene) {
		this.scene = scene;
	}

	@Override
	public void onFinished() {
		scene.exitRevive();
	}
}
