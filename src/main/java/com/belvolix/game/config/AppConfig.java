package com.belvolix.game.config;

/**
 * The game's settings. The servers' addresses are system properties, so that a run or a test
 * points them at the server it started; unset, they point at the local replacement server's
 * default port on this machine.
 */
public class AppConfig {

	private static final int LOCAL_SERVER_PORT = 8642;

	/** Ads may be shown. */
	public static boolean isAdsEnabled() {
		return true;
	}

	/** Test mode: ad test devices, and a daily challenge "day" lasts one hour. */
	public static boolean isTestMode() {
		return false;
	}

	/** Debug logging and cheats. */
	public static boolean isDebug() {
		return false;
	}

	/** The extra HUD entries. */
	public static boolean isExtraHudEnabled() {
		return false;
	}

	/** In-app purchases are off (no purchase helper is made). */
	public static boolean isIapDisabled() {
		return false;
	}

	/** The store offers an additional test purchase. */
	public static boolean isTestPurchase() {
		return false;
	}

	/** Where a purchase is verified (a form POST of package, sku and token). */
	public static String getVerifyUrl() {
		return serverUrl("verify.url", "/verify");
	}

	/** Answers "true" when the in-house ads are on. */
	public static String getInHouseAdsUrl() {
		return serverUrl("inhouse.url", "/inhouse");
	}

	/** Answers the server's time in epoch milliseconds. */
	public static String getTimeUrl() {
		return serverUrl("time.url", "/time");
	}

	private static String serverUrl(String property, String path) {
		return System.getProperty(property, "http://localhost:" + LOCAL_SERVER_PORT + path);
	}
}
