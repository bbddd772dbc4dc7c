// Stand-in for the AdColony video ads SDK (not served by any registry here): a video is always there once configured, and plays through at once.
package com.jirbo.adcolony;

public interface AdColonyAdListener {
	void onAdColonyAdStarted(AdColonyAd pAd);

	void onAdColonyAdAttemptFinished(AdColonyAd pAd);
}
