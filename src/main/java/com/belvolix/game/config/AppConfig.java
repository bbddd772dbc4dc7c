package com.belvolix.game.config;

/**
 * The game's settings. The servers' addresses are system properties, so that a run or a test
 * points them at the server it started; unset, they point at the local replacement server's
 * default port on this machine.
 */
public class AppConfig {

	private static final int LOCAL_SERVER_PORT = 8642;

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
