package com.belvolix.game.fw.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file. Each put writes at once when commitNow is true; otherwise the
 * write is applied in the background, and reads see the new value right away.
 */
public class LocalStore {

	private final SharedPreferences prefs;

	public LocalStore(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void putBoolean(String key, boolean value, boolean commitNow) {
		save(prefs.edit().putBoolean(key, value), commitNow);
	}

	public void putInt(String key, int value, boolean commitNow) {
		save(prefs.edit().putInt(key, value), commitNow);
	}

	public void putLong(String key, long value, boolean commitNow) {
		save(prefs.edit().putLong(key, value), commitNow);
	}

	public void putString(String key, String value, boolean commitNow) {
		save(prefs.edit().putString(key, value), commitNow);
	}

	/** Removes every value in the file. */
	public void clear() {
		prefs.edit().clear().commit();
	}

	private static void save(SharedPreferences.Editor editor, boolean commitNow) {
		if (commitNow)
			editor.commit();
		else
			editor.apply();
	}
}
