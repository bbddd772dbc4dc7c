/*
 * Wraps the AdColony SDK behind static calls for rewarded video ads. init builds one instance,
 * which registers itself for reward and availability events. hasAd then creates a fresh rewarded
 * ad and records whether it has views. showAd stores a finish listener and posts a ShowAdRunnable
 * to the UI thread to play that ad. A successful reward runs the callback set through
 * setRewardCallback, and each finished attempt runs the stored finish listener. Calls made before
 * init are ignored, except pause, and hasAd returns false.
 */
package com.belvolix.game.framework.ads;

import android.app.Activity;

import com.belvolix.game.fw.util.Logger;
import com.game.belvolix.adventure.support.Listener;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

import org.andengine.util.call.Callback;

public class AdColonyManager implements AdColonyAdAvailabilityListener, AdColonyAdListener, AdColonyV4VCListener {

	static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	
	private static AdColonyManager instance;

	private Activity activity;

	/**
	 * Static, so the listener from the latest showAd call is the one run when an attempt finishes;
	 * showAd clears it first, so a call made before init leaves none.
	 */
	private static Listener finishListener;
	private Callback<Void> rewardCallback;

	AdColonyV4VCAd ad;
	private static boolean adReady;

	/**
	 * Needs init to have run; otherwise the callback is dropped, because reward events reach it
	 * only through the instance.
	 */
	public static void setRewardCallback(Callback<Void> rewardCallback) {
		if (instance != null) {
			instance.rewardCallback = rewardCallback;
		}
	}

	private AdColonyManager(Activity activity) {
		this.activity = activity;
		AdColony.configure(this.activity, "version:1.0,store:google", APP_ID, ZONE_ID);

		AdColony.addV4VCListener(this);
		AdColony.addAdAvailabilityListener(this);
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {

		Logger.debug("AdColonyUtils::onAdColonyAdAvailabilityChange() available = " + available + " zone_id = " + zone_id);
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		Logger.debug("AdColonyUtils::onAdColonyV4VCReward() reward = " + reward.success() + "  reward.amount() = " + reward.amount()
				, "rewardCallback", rewardCallback);
		// Only a successful reward runs the callback, with a null value since its type is Void.
		if (reward.success() && rewardCallback != null) {
			rewardCallback.onCallback(null);
		}
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		Logger.debug("AdColonyUtils::onAdColonyAdAttemptFinished() ad = " + ad.getAvailableViews());
		if (finishListener != null) {
			finishListener.onSuccess();
		}

	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		Logger.debug("AdColonyUtils::onAdColonyAdStarted() ad = " + ad.getAvailableViews());

	}

	public static void init(Activity activity) {
		instance = new AdColonyManager(activity);
	}

	public static void pause() {
		AdColony.pause();
	}

	public static void resume() {
		if (instance != null)
			AdColony.resume(instance.activity);
	}

	/**
	 * The listener is kept only once an instance exists; the ad itself is shown on the UI thread,
	 * where ShowAdRunnable checks that it still has views.
	 */
	public static void showAd(Listener finishListener) {
		AdColonyManager.finishListener = null;
		if (instance != null) {
			AdColonyManager.finishListener = finishListener;
			instance.showAdOnUiThread();
		}
	}

	private void showAdOnUiThread() {
		activity.runOnUiThread(new ShowAdRunnable(this));
	}

	/**
	 * Each call builds a new ad bound to this object's listener and replaces the one
	 * ShowAdRunnable will show; adReady and the return value both report whether that ad has at
	 * least one view.
	 */
	private boolean fetchAd() {
		adReady = false;
		boolean hasAd = true;
		ad = new AdColonyV4VCAd(ZONE_ID).withListener(this);
		if (ad.getAvailableViews() > 0) {
			adReady = true;
			Logger.debug("AdColonyUtils:rawFetchAd2() - hasAd = true");
		} else {
			hasAd = false;
		}
		return hasAd;
	}

	/**
	 * Replaces the pending ad as a side effect, so it has to run before showAd: without it ad
	 * stays null and the runnable shows nothing.
	 */
	public static boolean hasAd() {
		if (instance != null)
			return instance.fetchAd();
		return false;
	}

	public static boolean isAdReady(){
		return adReady;
	}

}
