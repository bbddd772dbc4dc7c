/*
 * Turns the verification server's JSON reply into a VerifyResult call on the stored callback,
 * always passing the original purchase. Every path, a parse failure included, ends in a callback
 * call, and only the OK path carries a non-empty sku.
 */
package com.belvolix.game.verification;

import com.belvolix.game.fw.util.Logger;
import com.android.vending.billing.util.Purchase;

import org.json.JSONObject;

class VerifyResponseHandler implements HttpUtil.ResponseCallback {

	private GoogleVerification.VerifyCallback callback;
	private final Purchase purchase;

	VerifyResponseHandler(GoogleVerification.VerifyCallback callback, Purchase purchase) {
		this.purchase = purchase;
		this.callback = callback;
	}

	@Override
	public void onResponse(String resultValue) {
		try {
			JSONObject resultObject = new JSONObject(resultValue);
			if (resultObject.has("error")) {
				int errorCode = resultObject.optInt("error");
				Logger.info("GoogleVerification::verify() - errorCode = ", errorCode, " --- errorMessage = ", resultObject.optString("errorMessage"));
				Logger.info("GoogleVerification::verify() - resultObject = ", resultObject.toString());
				// A non-integer error value reads as 0 through optInt, so it lands in the default
				// ServerError case.
				switch (errorCode) {
					case 1:
					case 2:
						callback.onVerified(GoogleVerification.VerifyResult.ResultError, "", purchase);
						break;
					case 3:
						callback.onVerified(GoogleVerification.VerifyResult.InvalidValue, "", purchase);
						break;
					case 4:
						callback.onVerified(GoogleVerification.VerifyResult.PackageNotFound, "", purchase);
						break;
					case 99:
						callback.onVerified(GoogleVerification.VerifyResult.WrongRequest, "", purchase);
						break;
					default:
						callback.onVerified(GoogleVerification.VerifyResult.ServerError, "", purchase);
						break;
				}
			} else if (!resultObject.has("result")) {
				Logger.info("GoogleVerification::verify() - No result????");
				callback.onVerified(GoogleVerification.VerifyResult.ResultError, "", purchase);
			} else if (resultObject.optJSONObject("result") == null || !resultObject.has("sku")) {
				Logger.info("GoogleVerification::verify() - No sku????");
				callback.onVerified(GoogleVerification.VerifyResult.ResultError, "", purchase);
			} else {
				callback.onVerified(GoogleVerification.VerifyResult.OK, resultObject.optString("sku"), purchase);
			}
		} catch (Exception e) {
			// Any parse failure or other exception reports ResultError with an empty sku.
			callback.onVerified(GoogleVerification.VerifyResult.ResultError, "", purchase);
		}
	}
}
