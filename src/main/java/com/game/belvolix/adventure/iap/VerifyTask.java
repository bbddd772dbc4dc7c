/*
 * Posted to the UI thread by IapManager.verifyPurchase, it sends the app's package name and the
 * purchase to GoogleVerification, whose result goes to the manager's verifyListener.
 */
package com.game.belvolix.adventure.iap;

import com.belvolix.game.verification.GoogleVerification;
import com.android.vending.billing.util.Purchase;

class VerifyTask implements Runnable {

	final IapManager manager;

	private final Purchase purchase;

	VerifyTask(IapManager manager, Purchase purchase) {
		this.manager = manager;
		this.purchase = purchase;
	}

	@Override
	public void run() {
		GoogleVerification.verify(manager.activity.getPackageName(), purchase, manager.verifyListener);
	}
}
