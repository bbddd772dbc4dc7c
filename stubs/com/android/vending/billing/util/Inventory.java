// Stand-in for the in-app billing helper (not served by any registry here): the store answers unpaid unless a test pays.
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases the player owns, by product. */
public class Inventory {
	private final Map<String, Purchase> mPurchases;

	Inventory(final Map<String, Purchase> pPurchases) {
		mPurchases = new HashMap<String, Purchase>(pPurchases);
	}

	public boolean hasPurchase(final String pSku) {
		return mPurchases.containsKey(pSku);
	}

	public Purchase getPurchase(final String pSku) {
		return mPurchases.get(pSku);
	}
}
