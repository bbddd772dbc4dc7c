package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;

/**
 * Sends the back button through the owner's back(), so its per-scene routing applies.
 */
class BackButtonListener implements ButtonListener {
	final TimedRewardScene owner;

	BackButtonListener(TimedRewardScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(Button btn) {
		owner.back();
	}
}
