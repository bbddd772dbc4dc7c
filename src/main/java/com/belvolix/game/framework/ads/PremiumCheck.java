package com.belvolix.game.framework.ads;

import android.app.Activity;

import com.game.belvolix.adventure.support.Listener;

import org.andengine.util.call.Callback;

/**
 * The second rewarded-video provider, tried after AdColony. No such network is linked into the
 * game, so it never has a video: isPremium and isAvailable are false, and showVideo fails at once
 * without a reward.
 */
public class PremiumCheck {

	private static Activity activity;
	private static Callback<Void> rewardCallback;

	private PremiumCheck() {
	}

	public static void init(Activity activity) {
		PremiumCheck.activity = activity;
	}

	public static void pause() {
	}

	public static void resume() {
	}

	/** The callback that credits a reward; with no video it is never called. */
	public static void setCallback(Callback<Void> callback) {
		rewardCallback = callback;
	}

	/** Whether the premium (no-ads) video is ready. */
	public static boolean isPremium() {
		return false;
	}

	/** Whether a video can be shown now. */
	public static boolean isAvailable() {
		return false;
	}

	/** Reports failure to the listener, since there is no video to show. */
	public static void showVideo(Listener listener) {
		listener.onFailure();
	}
}
