// Stand-in for Google Analytics (Play services; not served by any registry here): trackers take hits and drop them.
package com.google.android.gms.analytics;

import java.util.Map;

/** Sends hits to one analytics property; here every hit is dropped. */
public class Tracker {
	private boolean mAdvertisingIdCollection;

	Tracker() {
	}

	public void enableAdvertisingIdCollection(final boolean pEnabled) {
		mAdvertisingIdCollection = pEnabled;
	}

	public void send(final Map<String, String> pHit) {
	}
}
