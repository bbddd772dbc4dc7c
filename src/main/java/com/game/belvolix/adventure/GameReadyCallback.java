/*
 * Is handed to TimeManager.start in PandaRun.loadResources as its callback, and onCallback just
 * forwards to onReady. onReady refreshes the stats objectives, then, only when TimeManager reports
 * its time as not stale, runs the daily checks against that current time. Each singleton is
 * null-checked, so a missing manager skips only its own step.
 */
package com.game.belvolix.adventure;

import com.belvolix.game.fw.util.NetworkUtils;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.ahigo.adventure.support.TimeManager;

import org.andengine.util.call.Callback;

class GameReadyCallback implements Callback<Void> {
	
	final PandaRun activity;
	
	GameReadyCallback(PandaRun a) {
		activity = a;
	}
	
	@Override
	public void onCallback(Void pValue) {
		onReady(pValue);
	}
	
	public void onReady(Void v) {
		if (StatsManager.getInstance() != null) {
			StatsManager.getInstance().getObjectives().refresh();
		}
		
		TimeManager timeManager = TimeManager.getInstance();
		// Daily work is skipped while time is still pending; onFinishedLoaded asks again for a time
		// that has failed.
		if (timeManager != null && !timeManager.isStale()) {
			GameSettings settings = GameSettings.getInstance();
			// The daily reset hinges on NetworkUtils.hasChanged comparing the last time kept in
			// settings with the time just read.
			if (settings != null && NetworkUtils.hasChanged(settings.getLastTime(), timeManager.getCurrentTime())) {
				settings.resetDaily();
			}
			
			GameData gameData = GameData.getInstance();
			if (gameData != null) {
				gameData.getOutfits().startTimers(timeManager.getCurrentTime());
			}
		}
	}

}
