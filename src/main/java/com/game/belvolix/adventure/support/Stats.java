/*
 * Counts per-run gameplay statistics in an array indexed by the STAT_ constants and logs them by
 * name. add accumulates, reset zeroes every count, and print writes one "name: value" line per
 * stat between begin and end markers.
 */
package com.game.belvolix.adventure.support;

import com.belvolix.game.fw.util.Logger;

public class Stats {
	public static final int STAT_DISTANCE = 0;
	public static final int STAT_BANANA = 1;

	public static final int STAT_DOUBLE_JUMP = 2;
	public static final int STAT_RIDE = 3;
	public static final int STAT_FLY = 4;
	public static final int STAT_DODGE = 5;
	public static final int STAT_JUMP_ON_ATTACK = 6;
	public static final int STAT_WALK_ON_WATER = 7;
	public static final int STAT_BREAK_OBSTACLE = 8;
	public static final int STAT_SUPER_COIN = 9;
	public static final int STAT_MAGNET = 10;
	public static final int STAT_SHIELD = 11;

	/**
	 * Must equal the length of STAT_NAMES, since print indexes values by the names array.
	 */
	private static final int STAT_COUNT = 12;

	private static final String[] STAT_NAMES = { "distance", "Banana",
			"double_jump", "ride", "fly", "dodge", "jump_on_attack",
			"walk_on_water", "break_obstacle", "super_coin", "magnet", "shield" };

	private int[] values;

	public Stats() {
		values = new int[STAT_COUNT];
	}

	/**
	 * Out-of-range indices are ignored; a negative count lowers the total.
	 */
	public void add(int statIndex, int count) {
		if (statIndex >= 0 && statIndex < values.length) {
			values[statIndex] += count;
		}
	}

	public void reset() {
		for (int i = 0; i < values.length; i++) {
			values[i] = 0;
		}
	}

	public void print() {
		StringBuilder text = new StringBuilder();
		Logger.debug("InfoStuff::print() ==============begin==============");
		for (int i = 0; i < STAT_NAMES.length; i++) {
			// One builder is reused for every line and cleared before each.
			text.setLength(0);
			text.append(STAT_NAMES[i]);
			text.append(": ");
			text.append(values[i]);
			Logger.debug(text.toString());
		}
		Logger.debug("InfoStuff::print() ===============end===============");
	}

}
