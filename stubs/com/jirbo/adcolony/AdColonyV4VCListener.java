// Stand-in for the AdColony video ads SDK (not served by any registry here): a video is always there once configured, and plays through at once.
package com.jirbo.adcolony;

/** Told of the reward for a video watched (value for value). */
public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward pReward);
}
