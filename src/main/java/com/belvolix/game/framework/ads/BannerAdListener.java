/*
 * Feeds interstitial events back to BannerAdController: a load marks it ready, a failure marks it
 * not ready, and closing one starts the next load.
 */
package com.belvolix.game.framework.ads;

import com.belvolix.game.fw.util.Logger;
import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {

	final BannerAdController owner;

	BannerAdListener(BannerAdController owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
		Logger.info("AdmobUtils::onAdClosed()");
		owner.loadInterstitial();
	}

	@Override
	public void onAdFailedToLoad(int error) {
		Logger.info("AdmobUtils::onAdFailedToLoad()");
		owner.setInterstitialReady(false);
	}

	@Override
	public void onAdLoaded() {
		Logger.info("AdmobUtils::onAdLoaded()");
		owner.setInterstitialReady(true);
	}
}
