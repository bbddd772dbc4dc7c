/*
 * Adds one to a promoted app's saved dismiss count each time its promo is dismissed; showLocalAd
 * skips apps whose count has reached three.
 */
package com.belvolix.game.framework.ads;

import com.belvolix.game.fw.util.Logger;

import org.andengine.util.call.Callback;

class PromoDismissCallback implements Callback {

	private final String appName;
	
	PromoDismissCallback(String appName) {
		this.appName = appName;
	}

	@Override
	public void onCallback(Object pCallbackValue) {
		 // The value is cast to Void, so only null passes the cast.
		 onDismiss((Void) pCallbackValue);
	}
	
	public void onDismiss(Void info) {
		AdManager.game.getSettings().increaseDismissCount(appName);
		Logger.debug("AdManager::localAdwithHeyZapShow() appName =  ", appName);
		int numOfDismiss = AdManager.game.getSettings().getDismissCount(appName);
		Logger.debug("AdManager::localAdwithHeyZapShow() dismiss ", appName, " - numOfDismiss = ", numOfDismiss);
	}
	
	
	
}
