/*
 * Sends a click on the sign-in button to the panel's startSignIn.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.Button;

// button listener
class SignInButtonListener implements Button.ButtonListener {
	final SignInPanel owner;

	SignInButtonListener(SignInPanel panel) {
		owner = panel;
	}

	@Override
    public void onClick(final Button pButton) {
		owner.startSignIn();
	}
	
}
