package com.belvolix.game.fw.util;

/**
 * Small helpers that fit nowhere else.
 */
public class Utils {

	private Utils() {
	}

	/**
	 * The asset path of an animation JSON. Animation files are read from the path as written
	 * (b/hud/PandaEntity loads "anim/suit/panda_run" + label + ".json" directly), so the path is
	 * returned unchanged.
	 */
	public static String buildAnimName(String path) {
		return path;
	}
}
