package com.belvolix.game.fw.util;

import android.util.Log;

import com.belvolix.game.config.AppConfig;

/**
 * Static logging to android.util.Log. Each call joins its parts with no separator, so
 * debug("count = ", 3) logs "count = 3". debug and log lines are written only when
 * AppConfig.isDebug(); info, warn and error lines always.
 */
public class Logger {

	private static final String TAG = "Game";

	private Logger() {
	}

	public static void debug(Object... parts) {
		if (AppConfig.isDebug()) {
			Log.d(TAG, join(parts));
		}
	}

	/** A general message, written at debug level. */
	public static void log(Object... parts) {
		debug(parts);
	}

	public static void info(Object... parts) {
		Log.i(TAG, join(parts));
	}

	public static void warn(Object... parts) {
		Log.w(TAG, join(parts));
	}

	public static void error(Object... parts) {
		Log.e(TAG, join(parts));
	}

	/** Logs the exception with its stack trace, at error level. */
	public static void logException(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}

	private static String join(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}
}
