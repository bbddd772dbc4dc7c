package com.belvolix.game.framework.ads;

/** Sets the banner view's visibility (a View.VISIBLE/INVISIBLE/GONE value) on the UI thread. */
class BannerVisibilityRunnable implements Runnable {

	final BannerAdController controller;
	final int visibility;

	BannerVisibilityRunnable(BannerAdController controller, int visibility) {
		this.controller = controller;
		this.visibility = visibility;
	}

	@Override public void run() {
		controller.bannerView.setVisibility(visibility);
	}

}
