/*
 * Sends a Google Play purchase to the app's verification server and reports the outcome through a
 * callback. verify posts the package name, SKU and token as form fields to AppConfig's verify URL.
 * VerifyResponseHandler parses the reply asynchronously and maps it to a VerifyResult.
 */
package com.belvolix.game.verification;

import com.android.vending.billing.util.Purchase;
import com.belvolix.game.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GoogleVerification {

	/**
	 * OK is the only success; the others come from server error codes or a malformed reply.
	 */
	public enum VerifyResult {
		OK,
		WrongRequest,
		ServerError,
		ResultError,
		InvalidValue,
		PackageNotFound
	}

	public interface VerifyCallback {
		/**
		 * Called with the outcome of the purchase verification.
		 */
		void onVerified(VerifyResult result, String sku, Purchase purchase);
	}

	public static void verify(String packageName, Purchase purchase, VerifyCallback callback) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("package", packageName));
		params.add(new BasicNameValuePair("sku", purchase.getSku()));
		params.add(new BasicNameValuePair("token", purchase.getToken()));

		HttpUtil.post(AppConfig.getVerifyUrl(), params, new VerifyResponseHandler(callback, purchase));
	}

}
