/*
 * Records on the shared IapManager whether billing setup succeeded, which gates purchases and
 * activity-result handling until it is true.
 */
package com.game.belvolix.adventure.iap;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

class SetupListener implements IabHelper.OnIabSetupFinishedListener {

	final IapManager manager;

	SetupListener(IapManager manager) {
		this.manager = manager;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
        manager.setupSuccessful = result.isSuccess();
	}
}
