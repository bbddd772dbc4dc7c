// Stand-in for the in-app billing helper (not served by any registry here): the store answers unpaid unless a test pays.
package com.android.vending.billing.util;

/** How a billing call went: response 0 is success. */
public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(final int pResponse, final String pMessage) {
		mResponse = pResponse;
		mMessage = pMessage;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public String getMessage() {
		return mMessage;
	}
}
