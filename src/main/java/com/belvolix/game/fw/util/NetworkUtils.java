package com.belvolix.game.fw.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.andengine.entity.IEntity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers: network and installed apps, calendar days, value buckets, entity colours and
 * display formats.
 */
public class NetworkUtils {

	private NetworkUtils() {
	}

	/** True when the device has a connected network. */
	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	/** True when the app with this package name is installed. */
	public static boolean isAppInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The web address of a Facebook page. */
	public static String facebookPage(String pageId) {
		return "https://www.facebook.com/" + pageId;
	}

	/**
	 * True when the two times (epoch milliseconds) fall on the same calendar day in the device's
	 * time zone.
	 */
	public static boolean isSame(long time1, long time2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(time1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(time2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/** True when the day changed between the last time and now (epoch milliseconds). */
	public static boolean hasChanged(long lastTime, long now) {
		return !isSame(lastTime, now);
	}

	/**
	 * The index of the range that holds value, where bounds are the ascending lower bounds of the
	 * ranges. Example: with bounds {0, 500, 1000}, 700 gives 1 and 5000 gives 2. A value below
	 * the first bound gives 0.
	 */
	public static int findRangeIndex(long value, int[] bounds) {
		int index = 0;
		for (int i = 1; i < bounds.length; i++) {
			if (value >= bounds[i]) {
				index = i;
			}
		}
		return index;
	}

	/** Sets the entity's colour from 0xRRGGBB and returns the entity, so calls can chain. */
	public static <T extends IEntity> T setColor(T entity, int rgb) {
		entity.setColor(((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f, (rgb & 0xff) / 255f);
		return entity;
	}

	/** An amount for display, with thousands separators: 2500 gives "2,500". */
	public static String formatValue(long value) {
		return String.format(Locale.US, "%,d", value);
	}

	/**
	 * A number of seconds as "hh:mm:ss", the form of the "00:00:00" timer texts: 3725 gives
	 * "01:02:05".
	 */
	public static String formatTime(int seconds) {
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}
}
