/*
 * Keeps a server-adjusted clock: getCurrentTime adds an offset to the device time. start creates
 * the singleton and launches a fetch, and TimeFetchCallback fills in the fields when the fetch
 * returns. Until then, the offset last saved in GameSettings is used.
 */
package com.game.ahigo.adventure.support;

import com.belvolix.game.fw.util.TimeFetchTask;

import org.andengine.util.call.Callback;

public class TimeManager {
	boolean stale;
	long serverOffsetMillis;
	long serverTimeMillis;
	boolean fetchInProgress;
	
	Callback<Void> onSyncedCallback;
	
	private static TimeManager instance;
	
	private TimeManager(Callback<Void> onSyncedCallback) {
		super();
		this.onSyncedCallback = onSyncedCallback;
	}
	
	/**
	 * Each start call replaces any earlier instance.
	 */
	private static void createInstance(Callback<Void> onSyncedCallback) {
		instance = new TimeManager(onSyncedCallback);
	}
	
	public static TimeManager getInstance() {
		return instance;
	}

	public boolean isStale() {
		return stale;
	}

	public long getServerOffset() {
		return serverOffsetMillis;
	}
	
	public long getServerTime() {
		return serverTimeMillis;
	}
	
	public long getCurrentTime() {
		return System.currentTimeMillis() + serverOffsetMillis;
	}
	
	private Callback<Long> fetchCallback;
	
	public static void start(Callback<Void> onSyncedCallback) {
		createInstance(onSyncedCallback);
		getInstance().fetchTime();
	}
	
	public static void markStale() {
		// This and refreshIfStale do nothing before start has run.
		if (instance != null) 
			instance.stale = true;
	}
	
	public static void refreshIfStale() {
		if (instance != null && instance.stale) {
			instance.fetchTime();
		}
	}
	
	/**
	 * Ignored while a fetch is running. Marks the clock stale until a successful reply, and loads
	 * the saved time and offset so getCurrentTime has a value meanwhile. One callback object is
	 * created once and reused across fetches.
	 */
	public void fetchTime() {
		if (!fetchInProgress) {
	
			if (fetchCallback == null) {
				fetchCallback = new TimeFetchCallback(this);
			}
			
			stale = true; // Make stale, onTimeFetched will reset it
			
			serverTimeMillis = GameSettings.getInstance().getServerTime();
			serverOffsetMillis = GameSettings.getInstance().getServerOffset();
			fetchInProgress = true;
			new TimeFetchTask(fetchCallback).execute();
		}
	}
	
	
}
