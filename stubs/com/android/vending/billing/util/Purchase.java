// Stand-in for the in-app billing helper (not served by any registry here): the store answers unpaid unless a test pays.
package com.android.vending.billing.util;

/** A product bought, and the store's token for that purchase. */
public class Purchase {
	private final String mSku;
	private final String mToken;

	public Purchase(final String pSku, final String pToken) {
		mSku = pSku;
		mToken = pToken;
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}
}
