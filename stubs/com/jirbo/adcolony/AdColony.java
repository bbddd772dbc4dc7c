// Stand-in for the AdColony video ads SDK (not served by any registry here): a video is always there once configured, and plays through at once.
package com.jirbo.adcolony;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;

/** The SDK: configured with the app's zones, it tells its listeners of availability and rewards. */
public final class AdColony {
	/** The reward a watched video of any zone gives. */
	private static final int REWARD_AMOUNT = 1;

	private static final List<String> ZONES = new ArrayList<String>();
	private static final List<AdColonyV4VCListener> V4VC_LISTENERS = new ArrayList<AdColonyV4VCListener>();

	private AdColony() {
	}

	/** Starts the SDK over for the activity: its zones, and no listeners yet. */
	public static void configure(final Activity pActivity, final String pClientOptions, final String pAppId, final String... pZoneIds) {
		ZONES.clear();
		V4VC_LISTENERS.clear();
		ZONES.addAll(Arrays.asList(pZoneIds));
	}

	/** A listener added after configure hears at once that each zone has a video. */
	public static void addAdAvailabilityListener(final AdColonyAdAvailabilityListener pListener) {
		for (final String zone : ZONES) {
			pListener.onAdColonyAdAvailabilityChange(true, zone);
		}
	}

	public static void addV4VCListener(final AdColonyV4VCListener pListener) {
		V4VC_LISTENERS.add(pListener);
	}

	public static void pause() {
	}

	public static void resume(final Activity pActivity) {
	}

	static boolean isConfigured(final String pZoneId) {
		return ZONES.contains(pZoneId);
	}

	static void reward() {
		for (final AdColonyV4VCListener listener : V4VC_LISTENERS) {
			listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true, REWARD_AMOUNT));
		}
	}
}
