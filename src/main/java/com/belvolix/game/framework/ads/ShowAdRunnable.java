/*
 * Plays the pending AdColony ad on the UI thread, but only if one was fetched and it still has
 * views.
 */
package com.belvolix.game.framework.ads;

class ShowAdRunnable implements Runnable {

	final AdColonyManager manager;
	
	ShowAdRunnable(AdColonyManager manager) {
		this.manager = manager;
	}
	
	@Override public void run() {
		if (manager.ad != null && manager.ad.getAvailableViews() > 0)
			manager.ad.show();
	}

}
