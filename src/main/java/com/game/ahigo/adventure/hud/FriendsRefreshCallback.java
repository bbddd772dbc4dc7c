/*
 * A callback handed to the sign-in flow that ignores its integer value and asks the panel's host
 * to refresh.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.util.call.Callback;

class  FriendsRefreshCallback implements Callback<Integer> {

	final SignInPanel owner;
	FriendsRefreshCallback(SignInPanel panel) {
		owner = panel;
	}

	@Override
	public void onCallback(Integer pCallbackValue) {
		handleResult(pCallbackValue);
	}
	
	public void handleResult(Integer result) {
		// When the panel has no host, the callback does nothing.
		if (owner.host != null) {
			owner.host.refresh();
		}
		
		
	}
	
}
