/*
 * Writes the result of a server time fetch into the TimeManager it was given, through that class's
 * package-private fields.
 */
package com.game.ahigo.adventure.support;

import com.belvolix.game.fw.util.Logger;

import org.andengine.util.call.Callback;

class TimeFetchCallback implements Callback<Long> {
	
	final TimeManager timeManager;

	TimeFetchCallback(TimeManager timeManager) {
		super();
		this.timeManager = timeManager;
	}
	
	@Override
	public void onCallback(Long result) {
		onTimeFetched(result);
	}

	/**
	 * fetchInProgress is cleared first, so a failed fetch does not block the next one. Any result
	 * above 0 counts as success: the offset is server time minus the device clock (1,000,500
	 * against 1,000,000 gives 500), and both values are saved before onSyncedCallback runs.
	 * Otherwise stale stays set, so refreshIfStale retries.
	 */
	public void onTimeFetched(Long result) {
		timeManager.fetchInProgress = false;
		if (result > 0) {
			timeManager.stale = false;
			timeManager.serverTimeMillis = result;
			timeManager.serverOffsetMillis = timeManager.serverTimeMillis - System.currentTimeMillis();
			GameSettings.getInstance().setServerTimeIfHigher(timeManager.serverTimeMillis);
			GameSettings.getInstance().setServerOffset(timeManager.serverOffsetMillis);

			Logger.log("TimeManager::fetchTime() successed");

			if (timeManager.onSyncedCallback != null) {
				timeManager.onSyncedCallback.onCallback(null);
			}
		} else {
			timeManager.stale = true;
			Logger.log("TimeManager::fetchTime() failed");
		}
	}
}
