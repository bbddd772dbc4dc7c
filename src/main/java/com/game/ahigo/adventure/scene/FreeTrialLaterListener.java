/*
 * Button listener for "later": it closes the free-trial dialog through its back method.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;

class FreeTrialLaterListener implements ButtonListener {
	final FreeTrialDialog owner;

	FreeTrialLaterListener(FreeTrialDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(Button btn) {
		owner.back();
	}
}
