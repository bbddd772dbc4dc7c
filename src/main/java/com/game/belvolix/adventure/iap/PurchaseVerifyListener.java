/*
 * Turns a purchase's verification outcome into the next step. A result of OK consumes the purchase
 * through the billing helper, and ConsumeListener receives that outcome. Every other result
 * becomes a failure message for the manager's stored listener.
 */
package com.game.belvolix.adventure.iap;

import com.belvolix.game.verification.GoogleVerification.VerifyCallback;
import com.belvolix.game.verification.GoogleVerification.VerifyResult;
import com.android.vending.billing.util.Purchase;

class PurchaseVerifyListener implements VerifyCallback {

	final IapManager manager;
	
	PurchaseVerifyListener(IapManager manager) {
		this.manager = manager;
	}

	@Override
	public void onVerified(VerifyResult result, String pkg, Purchase purchase) {
		// Default text for any result not matched below.
		String message = "Verification failed.";
		if (result == VerifyResult.OK) {
			// Returns early so no failure is reported here; the consume callback reports success
			// or failure instead.
			manager.helper.consumeAsync(purchase, manager.consumeListener);
			return;
		} else if (result == VerifyResult.WrongRequest) {
			message = "Wrong verification request.";
		} else if (result == VerifyResult.ServerError) {
			message = "Verification server error.";
		} else if (result == VerifyResult.ResultError) {
			message = "Verification result error.";
		} else if (result == VerifyResult.InvalidValue) {
			message = "Invalid return value.";
		} else if (result == VerifyResult.PackageNotFound) {
			message = "Package or product not found.";
		}
		if (manager.listener != null)
			manager.listener.onFailure(message);
	}
}
