package com.belvolix.game.framework.ads;

import android.view.View;

/**
 * Hides the banner on the UI thread. The view stays in the layout, so a later visibility change
 * can show it again.
 */
class HideBannerRunnable implements Runnable {

	final BannerAdController controller;

	HideBannerRunnable(BannerAdController controller) {
		this.controller = controller;
	}

	@Override public void run() {
		controller.bannerView.setVisibility(View.GONE);
	}

}
