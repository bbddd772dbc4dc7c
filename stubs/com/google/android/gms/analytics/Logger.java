// Stand-in for Google Analytics (Play services; not served by any registry here): trackers keep the hits sent, and send them nowhere.
package com.google.android.gms.analytics;

/** Where analytics writes its log, and how much. */
public class Logger {
	private int mLogLevel;

	public void setLogLevel(final int pLogLevel) {
		mLogLevel = pLogLevel;
	}
}
