package com.game.belvolix.adventure.iap;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

/**
 * A finished purchase goes on to verification; a failed one is reported to the listener.
 */
class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

	final IapManager manager;

	PurchaseFinishedListener(IapManager manager) {
		this.manager = manager;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		if (result.isSuccess()) {
			manager.verifyPurchase(purchase);
		} else if (manager.listener != null) {
			manager.listener.onFailure(IapManager.purchaseFailedMessage);
		}
	}
}
