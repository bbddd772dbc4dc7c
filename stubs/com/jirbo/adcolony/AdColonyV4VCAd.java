// Stand-in for the AdColony video ads SDK (not served by any registry here): a video is always there once configured, and plays through at once.
package com.jirbo.adcolony;

/** A video that rewards the player once it has been watched. */
public class AdColonyV4VCAd extends AdColonyAd {
	private AdColonyAdListener mListener;

	public AdColonyV4VCAd(final String pZoneId) {
		super(pZoneId);
	}

	public AdColonyV4VCAd withListener(final AdColonyAdListener pListener) {
		mListener = pListener;
		return this;
	}

	/** Plays the video through at once: started, the reward, then finished. */
	public void show() {
		if (getAvailableViews() <= 0) {
			return;
		}
		if (mListener != null) {
			mListener.onAdColonyAdStarted(this);
		}
		AdColony.reward();
		if (mListener != null) {
			mListener.onAdColonyAdAttemptFinished(this);
		}
	}
}
