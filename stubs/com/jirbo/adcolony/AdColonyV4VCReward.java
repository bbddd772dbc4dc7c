// Stand-in for the AdColony video ads SDK (not served by any registry here): a video is always there once configured, and plays through at once.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
	private final boolean mSuccess;
	private final int mAmount;

	AdColonyV4VCReward(final boolean pSuccess, final int pAmount) {
		mSuccess = pSuccess;
		mAmount = pAmount;
	}

	public boolean success() {
		return mSuccess;
	}

	public int amount() {
		return mAmount;
	}
}
