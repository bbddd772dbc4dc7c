/*
 * Receives the result of consuming a verified purchase and passes it to the MessageListener stored
 * on the shared IapManager. On success it reports the purchase's product id, and on failure a
 * retry message. When no listener is stored, neither branch does anything.
 */
package com.game.belvolix.adventure.iap;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

class ConsumeListener implements IabHelper.OnConsumeFinishedListener {

	final IapManager manager;

	ConsumeListener(IapManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		// Success reports the consumed purchase's own product, whatever was tapped since.
		if (result.isSuccess()) {
			if (manager.listener != null) manager.listener.onSuccess(purchase.getSku());
		} else if (manager.listener != null) {
			manager.listener.onFailure("Your purchase is completed, however there were a problem while consuming the purchase. Please try again (you do not have to pay again).");
		}
	}
}
