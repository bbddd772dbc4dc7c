// Stand-in for the in-app billing helper (not served by any registry here): the store answers unpaid unless a test pays.
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Talks to the store. Setup succeeds. The store answers unpaid: the player owns nothing, and a
 * purchase flow ends not purchased. Only a test's own call to {@link #payNextPurchase} makes the
 * next purchase go through; the product is then owned until it is consumed. Results come on the
 * main thread, as the store's activity result would bring them.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult pResult);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult pResult, Purchase pPurchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase pPurchase, IabResult pResult);
	}

	private static final Map<String, Purchase> OWNED = new HashMap<String, Purchase>();
	private static volatile String sNextPurchaseToken;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public IabHelper(final Context pContext, final String pBase64PublicKey) {
	}

	/** The next purchase flow is paid, and its purchase carries pPurchaseToken. */
	public static void payNextPurchase(final String pPurchaseToken) {
		sNextPurchaseToken = pPurchaseToken;
	}

	public void enableDebugLogging(final boolean pEnable) {
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public Inventory queryInventory(final boolean pQuerySkuDetails, final List<String> pMoreSkus) {
		synchronized (OWNED) {
			return new Inventory(OWNED);
		}
	}

	public void launchPurchaseFlow(final Activity pActivity, final String pSku, final int pRequestCode, final OnIabPurchaseFinishedListener pListener) {
		final String token = sNextPurchaseToken;
		sNextPurchaseToken = null;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (token == null) {
					pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not paid."), null);
					return;
				}
				final Purchase purchase = new Purchase(pSku, token);
				synchronized (OWNED) {
					OWNED.put(pSku, purchase);
				}
				pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
			}
		});
	}

	/** The flow ends without the store's activity, so no result is left for the helper. */
	public boolean handleActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		return false;
	}

	public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				final boolean owned;
				synchronized (OWNED) {
					owned = OWNED.remove(pPurchase.getSku()) != null;
				}
				pListener.onConsumeFinished(pPurchase, owned ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + pPurchase.getSku())
						: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"));
			}
		});
	}

	public void dispose() {
	}
}
