package com.belvolix.game.fw.util;

import android.content.Context;

import com.belvolix.game.fw.anim.AnimationData;
import com.belvolix.game.fw.sprite.AnimTrack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads the animation files (anim/*.json in the app's assets) and keeps each one by path, so a
 * file is parsed once. A file holds
 * {"frameNames": ["a_0", ...], "duration": 20, "tracks": {"start": [0, 0, 1, 1], ...}}:
 * the frame region names, the frame time in milliseconds, and per track the frame indexes in
 * play order.
 */
public final class AnimationLoader {

	private static final HashMap<String, AnimationData> cache = new HashMap<>();
	private static Context context;
	private static String basePath = "";

	private AnimationLoader() {
	}

	/**
	 * Must run before any load. Paths given to load are relative to basePath inside the assets,
	 * or to the assets root when it is null.
	 */
	public static void init(Context appContext, String assetBasePath) {
		context = appContext;
		basePath = assetBasePath == null ? "" : assetBasePath;
	}

	/** The animation in the file at path, such as "anim/kong.json"; throws if it cannot be read. */
	public static AnimationData load(String path) {
		AnimationData data = cache.get(path);
		if (data == null) {
			try {
				data = parse(new JSONObject(read(basePath + path)));
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("Cannot load animation " + path, e);
			}
			cache.put(path, data);
		}
		return data;
	}

	private static String read(String file) throws IOException {
		try (InputStream in = context.getAssets().open(file)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static AnimationData parse(JSONObject json) throws JSONException {
		JSONArray names = json.getJSONArray("frameNames");
		String[] frameNames = new String[names.length()];
		for (int i = 0; i < frameNames.length; i++) {
			frameNames[i] = names.getString(i);
		}
		JSONObject trackList = json.getJSONObject("tracks");
		AnimTrack[] tracks = new AnimTrack[trackList.length()];
		Iterator<String> keys = trackList.keys();
		for (int i = 0; keys.hasNext(); i++) {
			String name = keys.next();
			JSONArray indexes = trackList.getJSONArray(name);
			int[] frames = new int[indexes.length()];
			for (int j = 0; j < frames.length; j++) {
				frames[j] = indexes.getInt(j);
			}
			tracks[i] = new AnimTrack(name, frames);
		}
		return new AnimationData(frameNames, json.getInt("duration"), tracks);
	}
}
