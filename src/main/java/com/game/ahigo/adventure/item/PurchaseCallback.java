/*
 * Handles the billing result for a store purchase. On success it looks up the returned market id,
 * ignoring case, first among coin stacks and then among packs. The first match is passed to the
 * originating product's grantProduct. An id found in neither list grants nothing. On failure the
 * message is logged and shown as a toast on the UI thread.
 */
package com.game.ahigo.adventure.item;

import com.belvolix.game.framework.MessageListener;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.game.ahigo.adventure.data.shop.CoinPackList;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.shop.PackList;

class PurchaseCallback implements MessageListener {
	final StoreProduct product;
	
	PurchaseCallback(final StoreProduct pProduct) {
		product = pProduct;
	}
	
	@Override
	public void onSuccess(final String pMarketId) {
		Logger.log("PurchaseData::doPurchase() -- onBuySuccessed()");
		
		// check for coins pack
		final CoinPackList stacks = GameData.getInstance().getStacks();
		final int size1 = stacks.size();
		for (int ii = 0; ii < size1; ii++) {
			final StoreProduct option = (StoreProduct)stacks.get(ii);
			// Stacks are scanned before packs, so an id present in both is granted from the stack
			// entry.
			if (option.getMarketId().equalsIgnoreCase(pMarketId)) {
				product.grantProduct(option);
				return;
			}
		}
		
		// check for other packs
		final PackList packs = GameData.getInstance().getPacks();
		final int size2 = packs.size();
		for (int ii = 0; ii < size2; ii++) {
			final StoreProduct option = (StoreProduct)packs.get(ii);
			if (option.getMarketId().equalsIgnoreCase(pMarketId)) {
				product.grantProduct(option);
				return;
			}
		}
	}
	
	@Override
	public void onFailure(final String pMessage) {
		Logger.log("PurchaseData::doPurchase() -- pMessage = ", pMessage);
		RGame.getContext().toastOnUIThread(pMessage);
	}
}
