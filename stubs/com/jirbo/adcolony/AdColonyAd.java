// Stand-in for the AdColony video ads SDK (not served by any registry here): a video is always there once configured, and plays through at once.
package com.jirbo.adcolony;

/** A video of a zone. */
public class AdColonyAd {
	final String mZoneId;

	AdColonyAd(final String pZoneId) {
		mZoneId = pZoneId;
	}

	/** How many more times a video of the zone can be shown: none until the SDK is configured. */
	public int getAvailableViews() {
		return AdColony.isConfigured(mZoneId) ? 1 : 0;
	}
}
