/*
 * Forwards the Boolean from onCallback through onToggle to AdManager.loadBanner; PandaRun.initGame
 * hands one to CheckInHouseAdsTask.
 */
package com.game.belvolix.adventure;

import com.belvolix.game.framework.ads.AdManager;

import org.andengine.util.call.Callback;

class ToggleCallback implements Callback<Boolean> {
	
	final PandaRun activity;
	
	ToggleCallback(PandaRun a) {
		activity = a;
	}
	
	@Override
	public void onCallback(Boolean pValue) {
		onToggle(pValue);
	}
	
	public void onToggle(Boolean v) {
		AdManager.loadBanner(v);
	}

}
