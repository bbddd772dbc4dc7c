package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;

/**
 * Classe definizione evento pressione del tasto back in {@link DailyRewardScreen}
 */
class RewardBackListener implements ButtonListener {

	/**
	 * Holds the reward screen; clicking back there runs its back(), which closes the screen.
	 */
	final DailyRewardScreen screen;

	RewardBackListener(DailyRewardScreen scene) {
		screen = scene;
	}

	@Override
	public void onClick(Button b) {
		screen.back();
	}

}
