package com.belvolix.game.framework.ads;

import android.view.View;

/**
 * Applies a BannerAdController.STATE_* to the banner on the UI thread: a shown banner becomes
 * visible, a closed or failed one invisible; the other states leave it as it is.
 */
class BannerStateRunnable implements Runnable {

	final BannerAdController controller;
	final int state;

	BannerStateRunnable(BannerAdController controller, int state) {
		this.controller = controller;
		this.state = state;
	}

	@Override public void run() {
		switch (state) {
		case BannerAdController.STATE_SHOWN:
			controller.bannerView.setVisibility(View.VISIBLE);
			break;
		case BannerAdController.STATE_CLOSED:
		case BannerAdController.STATE_FAILED:
			controller.bannerView.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

}
