// Stand-in for Google Analytics (Play services; not served by any registry here): trackers keep the hits sent, and send them nowhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sends hits to one analytics property; here each hit is only kept, so that a test can read it. */
public class Tracker {
	private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();
	private boolean mAdvertisingIdCollection;

	Tracker() {
	}

	public void enableAdvertisingIdCollection(final boolean pEnabled) {
		mAdvertisingIdCollection = pEnabled;
	}

	public void send(final Map<String, String> pHit) {
		mHits.add(pHit);
	}

	/** The hits sent so far, oldest first. */
	public List<Map<String, String>> getHits() {
		return mHits;
	}
}
