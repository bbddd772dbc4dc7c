// Stand-in for Google Analytics (Play services; not served by any registry here): trackers keep the hits sent, and send them nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

/** Makes the trackers of the app. */
public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;

	private Logger mLogger = new Logger();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(final Context pContext) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Logger getLogger() {
		return mLogger;
	}

	public void setLogger(final Logger pLogger) {
		mLogger = pLogger;
	}

	public Tracker newTracker(final String pTrackingId) {
		return new Tracker();
	}

	/** pConfigResId is an XML resource with the tracker's settings. */
	public Tracker newTracker(final int pConfigResId) {
		return new Tracker();
	}
}
