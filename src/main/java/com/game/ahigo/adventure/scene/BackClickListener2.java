package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;

/**
 * Classe definizione evento pressione del tasto back nella {@link CreditsScene}
 */
class BackClickListener2 implements ButtonListener {

	/**
	 * Holds the credits scene so a click on its back button reaches that scene's own back().
	 */
	final CreditsScene screen;

	BackClickListener2(CreditsScene s) {
		screen = s;
	}

	@Override
	public void onClick(Button b) {
		screen.back();
	}
}
