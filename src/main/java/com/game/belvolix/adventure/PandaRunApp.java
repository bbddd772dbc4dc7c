/*
 * Application class that builds Google Analytics trackers on demand and keeps one per TrackerType
 * in a map. getTracker is synchronized, so two threads asking for the same type at once cannot
 * each create a tracker.
 */
package com.game.belvolix.adventure;

import android.app.Application;

import com.belvolix.game.config.AppConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import games.ahigo.jungle.adventure.R;

import java.util.HashMap;

public class PandaRunApp extends Application {

	// The following line should be changed to include the correct property id.
	private static final String TRACKING_ID = "UA-XXXXXXXX-X";

	public static int launchCount = 0;

	/**
	 * Identifies the tracker to use.
	 */
	public enum TrackerType {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	private HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	/**
	 * On the first request for a type, logging is set up (level 0 in debug builds, no logger
	 * otherwise) and a tracker is created: APP_TRACKER from TRACKING_ID, GLOBAL_TRACKER from the
	 * global_tracker XML, and any other type from the ecommerce_tracker XML.
	 */
	synchronized public Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			if (AppConfig.isDebug()) {
				analytics.getLogger().setLogLevel(0);
			} else {
				analytics.setLogger(null);
			}
			
			Tracker t;
			if (trackerId == TrackerType.APP_TRACKER) {
				t = analytics.newTracker(TRACKING_ID);
			} else if (trackerId == TrackerType.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.global_tracker);
			} else {
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			t.enableAdvertisingIdCollection(true);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}
}
