package com.belvolix.game.framework.ads;

/** Shows the loaded interstitial on the UI thread; it is no longer ready once shown. */
class ShowInterstitialRunnable implements Runnable {

	final BannerAdController controller;

	ShowInterstitialRunnable(BannerAdController controller) {
		this.controller = controller;
	}

	@Override public void run() {
		controller.interstitial.show();
		controller.setInterstitialReady(false);
	}

}
