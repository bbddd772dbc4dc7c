package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.NetworkUtils;
import com.game.ahigo.adventure.support.GameSettings;

import org.andengine.util.call.Callback;

class SignInResultCallback implements Callback<Integer> {

	final SignInPanel owner;
	SignInResultCallback(SignInPanel panel) {
		owner = panel;
	}

	@Override
	public void onCallback(Integer pCallbackValue) {
		
		handleResult(pCallbackValue);
	}
	
	
	
	/**
	 * 1 (signed out) shows the panel again. 0 (a success, as PlayGamesManager reports it) sets a
	 * settings flag and refreshes the host. 3 shows a message that depends on connectivity. Any
	 * other value does nothing. The result must not be null.
	 */
	public void handleResult(Integer result) {
		if (result.intValue() == 1) {
			owner.show();
		
		} else if (result.intValue() == 0) {			
			GameSettings.getInstance().setGplusConnected(true);
			owner.host.refreshState();
		
		} else if (result.intValue() == 3) {
			
			if (NetworkUtils.isOnline(RGame.getContext())) {
				owner.setStatus("Failed to get your friend list.\nPlease try again later!");
				
			} else {
				owner.setStatus("Network connection not found.");
			}
		}	
	}
	
	
}
