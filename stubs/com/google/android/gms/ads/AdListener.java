// Stand-in for Google Mobile Ads (Play services; not served by any registry here): ads load at once and show nothing.
package com.google.android.gms.ads;

/** Told how an ad's loading and showing went. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int pErrorCode) {
	}

	public void onAdClosed() {
	}
}
