/*
 * Runs in-app purchases through a single manager. initialize builds it, creates the billing helper
 * and starts setup asynchronously; SetupListener later records whether that setup worked. Each
 * purchase request runs a PurchaseTask on a new thread, which stores the caller's listener and
 * product id on this manager. It then either verifies a product already owned or launches the
 * purchase flow. Verification runs on the UI thread through VerifyTask and reports to
 * PurchaseVerifyListener, which consumes the purchase so that ConsumeListener can report the
 * outcome to the stored listener.
 */
package com.game.belvolix.adventure.iap;

import android.app.Activity;
import android.content.Intent;

import com.belvolix.game.framework.ActionCallback;
import com.belvolix.game.framework.MessageListener;
import com.belvolix.game.verification.GoogleVerification.VerifyCallback;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.game.ahigo.adventure.item.StoreProduct;

public class IapManager implements ActionCallback {

	/**
	 * Key string handed to IabHelper when the helper is created.
	 */
	final static private String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApVh/C+iTDoODq1SmDP6dVKtVAzzElAm+Q2JpF+8ditXQSZHORn8iYFEJBQRy9p8ddpPvEeyrLtlTgomBbIYYkklNSWQgFWV2h/vZny9jqW3i1wP1CoR+Sk23GHq29lXoHK6H7pZpQS0dE0uvwo/+r3TY5FHJjklFRoYeq1IaUxF4VAXLy2UXJPrvw4pgPkzESzGbuthvr4nDtuyaUGlt9PlqapH5o+dFnvK3vtom/43q8FUTInV7IQQBfFiqycYB6uUCKwG4+n8waC4JGsY//4sRjYAC4tgzgA7nHUXVojqGvZlf+nT/mAgk7El6roqV+YVD2SBun3KiSrZtT2ZAGwIDAQAB";


	final static private String notSupportedMessage = "In app purchase is not supported or there was a problem when initializing";
	final static private String consumeErrorMessage = "Your purchase is completed, however there were a problem while consuming the purchase. Please try again (you do not have to pay again).";
	final static String purchaseFailedMessage = "Purchase failed";
	final static private String inventoryErrorMessage = "There was a problem while checking the inventory";

	Activity activity;
	IabHelper helper;

	/**
	 * Null until initialize runs, so getInstance returns null before that.
	 */
	private static IapManager instance;

	/**
	 * Written by PurchaseTask at the start of every purchase and read by the verify and consume
	 * callbacks, so the latest purchase's listener receives all later reports.
	 */
	MessageListener listener;
	String productId;

    /**
     * Stays false until SetupListener hears back, so purchase requests and activity results are
     * refused while setup is pending or after it fails.
     */
    boolean setupSuccessful;
	
	private IapManager(Activity activity) {
		this.activity = activity;
		
		helper = new IabHelper(activity, publicKey);
		
        if (com.belvolix.game.config.AppConfig.isDebug())
        	helper.enableDebugLogging(true);
		
        // Setup finishes later, so setupSuccessful is not known when the constructor returns.
        helper.startSetup(new SetupListener(this));
        
        // Created once here and reused by every purchase and consume call.
        purchaseListener = new PurchaseFinishedListener(this);
        
        consumeListener = new ConsumeListener(this);
	}
	
	IabHelper.OnIabPurchaseFinishedListener purchaseListener;
	IabHelper.OnConsumeFinishedListener consumeListener;
	
	/**
	 * Each call builds a new manager and starts billing setup again.
	 */
	public static void initialize(Activity activity) {
		instance = new IapManager(activity);
	}
	
	public static IapManager getInstance() {
		return instance;
	}
	
	@Override
	public void onAction(final StoreProduct product, MessageListener listener) {
		if (!setupSuccessful) {
			if (this.listener != null)
				this.listener.onFailure(notSupportedMessage);
			return;
		}
		// Inventory queries block, so the purchase work runs off the calling thread.
		new Thread(new PurchaseTask(this, listener, product)).start();
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener exists before the
	 * helper is built.
	 */
	VerifyCallback verifyListener = new PurchaseVerifyListener(this);
	
	/**
	 * Returns false before setup succeeds, so the caller must handle the result itself; otherwise
	 * the helper decides whether the result belongs to a purchase.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (!setupSuccessful) {
			return false;
		}
    	return helper.handleActivityResult(requestCode, resultCode, data);
	}
	
	public void dispose() {
		if (helper != null)
			helper.dispose();
		helper = null;
	}
	
	/**
	 * Called from PurchaseTask's worker thread, and posts the verification to the activity's UI
	 * thread.
	 */
	void verifyPurchase(final Purchase purchase) {
		activity.runOnUiThread(new VerifyTask(this, purchase));
	}
	
}
