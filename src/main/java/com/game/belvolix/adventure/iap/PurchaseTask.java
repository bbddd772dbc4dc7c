/*
 * Runs one purchase request off the UI thread. It records the caller's listener and the product's
 * market id on the shared IapManager, then queries the owned inventory. A product already owned
 * goes straight to verification instead of being bought again. Otherwise it launches the billing
 * purchase flow, whose result reaches the manager's purchaseListener.
 */
package com.game.belvolix.adventure.iap;

import com.belvolix.game.framework.MessageListener;
import com.belvolix.game.fw.util.Logger;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.game.ahigo.adventure.item.StoreProduct;

class PurchaseTask implements Runnable {

	final IapManager manager;

	private final StoreProduct product;

	PurchaseTask(IapManager manager, MessageListener listener, StoreProduct product) {
		this.manager = manager;
		this.listener = listener;
		this.product = product;
	}

	private final MessageListener listener;

	@Override
	public void run() {
		// Replaces the state of any earlier purchase, since the later callbacks read these fields.
		manager.listener = listener;
		manager.productId = product.getMarketId();
		Inventory inv = null;
		try {
			inv = manager.helper.queryInventory(true, null);
			// A product still owned is verified and consumed rather than bought a second time.
			if (inv.hasPurchase(manager.productId)) {
				Purchase purchase = inv.getPurchase(manager.productId);
				manager.verifyPurchase(purchase);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log("IAP::purchase() - e.getMessage() = ", e.getMessage());
			if (manager.listener != null) manager.listener.onFailure("There was a problem while checking the inventory");
		}
		try {
			// Request code 0 is what IabHelper later matches in handleActivityResult.
			manager.helper.launchPurchaseFlow(manager.activity, manager.productId, 0, manager.purchaseListener);
		} catch (Exception e){
			Logger.error("IAP::purchase() - error: ", e.getMessage());
		}
	}
}
