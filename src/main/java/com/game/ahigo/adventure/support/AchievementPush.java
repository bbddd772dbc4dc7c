/*
 * Tracks progress toward ten fixed achievement targets and asks the activity to unlock each one
 * once its progress reaches the target. init builds the single instance, which loads the
 * comma-separated progress and reported arrays from GameSettings. StatsManager then feeds game
 * events into the on* methods and setDistance, and all of them go through check. check only ever
 * raises stored progress; at the target it sets notified and calls unlockAchievement with a
 * SlotResetCallback for that index. save writes both arrays back while not every achievement is
 * reported, and only when the text has changed.
 */
package com.game.ahigo.adventure.support;

import com.belvolix.game.fw.activity.GSActivity;
import com.belvolix.game.fw.util.Logger;

public class AchievementPush {
	/**
	 * Each index is the previous one plus one, so the indexes run from 0 to 9 and COUNT is 10;
	 * TARGETS, ACHIEVEMENT_IDS and ACHIEVEMENT_NAMES must keep this order.
	 */
	private static final int REACH_10K_INDEX = 0;
	private static final int DOUBLE_JUMP_INDEX = REACH_10K_INDEX + 1;
	private static final int BREAKS_INDEX = DOUBLE_JUMP_INDEX + 1;
	private static final int SPENT_COIN_INDEX = BREAKS_INDEX + 1;
	private static final int WALK_ON_WATER_INDEX = SPENT_COIN_INDEX + 1;
	private static final int DODGE_INDEX = WALK_ON_WATER_INDEX + 1;
	private static final int RIDE_DISTANCE_INDEX = DODGE_INDEX + 1;
	private static final int FLY_DISTANCE_INDEX = RIDE_DISTANCE_INDEX + 1;
	private static final int ENRAGE_INDEX = FLY_DISTANCE_INDEX + 1;
	private static final int FINISH_QUEST_30_INDEX = ENRAGE_INDEX + 1;
	private static final int COUNT = FINISH_QUEST_30_INDEX + 1;
	
	/**
	 * Thresholds that check compares against, by index; for example DOUBLE_JUMP_INDEX (1) needs
	 * 500 and FINISH_QUEST_30_INDEX (9) needs 30.
	 */
	private static final int[] TARGETS = new int[] {
		10000, 500, 500, 100000, 100, 200, 10000, 20000, 200, 30
	};
	
	private static final String[] ACHIEVEMENT_IDS = new String[] {
		"YOUR_ACHIEVEMENT_ID", "YOUR_ACHIEVEMENT_ID",
		"YOUR_ACHIEVEMENT_ID", "YOUR_ACHIEVEMENT_ID",
		"YOUR_ACHIEVEMENT_ID", "YOUR_ACHIEVEMENT_ID",
		"YOUR_ACHIEVEMENT_ID", "YOUR_ACHIEVEMENT_ID",
		"YOUR_ACHIEVEMENT_ID", "YOUR_ACHIEVEMENT_ID"
	};
	
	/**
	 * Used only in debug log lines.
	 */
	private static final String[] ACHIEVEMENT_NAMES = new String[] {
		"REACH_10K_POINT ", "DOUBLE_JUMP", "BREAKS", "SPENT_COIN",
		"WALK_ON_WATER", "DODGE", "RIDE_DISTANCE",
		"FLY_DISTANCE", "ENRAGE", "FINISH_QUEST_30"
	};
	
	private static AchievementPush instance;
	private boolean completed;
	private GSActivity activity;
	private long[] progress;
	/**
	 * A nonzero entry makes check skip that index for good; within this class these entries are
	 * set only by load.
	 */
	long[] reported;
	/**
	 * Kept in memory only, so the same index is not unlocked twice in one session even if the
	 * target is passed again.
	 */
	boolean[] notified;
	
	private AchievementPush(GSActivity activity) {
		this.activity = activity;
		progress = new long[COUNT];
		reported = new long[progress.length];
		notified = new boolean[reported.length];
		load();
	}
	
	/**
	 * Replaces any earlier instance; getInstance returns null until this runs, which is why
	 * StatsManager checks for null before every call.
	 */
	public static void init(GSActivity activity) {
		instance = new AchievementPush(activity);
	}
	
	public static AchievementPush getInstance() {
		return instance;
	}
	
	/**
	 * Keeps the larger value, so progress never goes down; for example, stored 40 and value 30
	 * leaves 40. An index outside the array is ignored.
	 */
	private void raiseProgress(int index, long value) {
		if (index >= 0 && index < progress.length && progress[index] < value) {
			progress[index] = value;
		}
	}
	
	/**
	 * Each stored entry must parse as an int, and there must be no more than COUNT entries,
	 * because the loops index progress and reported directly.
	 */
	private void load() {
		String serialized = GameSettings.getInstance().getAchievementProgress();
		if (serialized != null) {
			String[] values = serialized.split(",");
			for (int i = 0; i < values.length; i++) {
				progress[i] = Integer.parseInt(values[i]);
			}
		}
		serialized = GameSettings.getInstance().getAchievementsReported();
		if (serialized != null) {
			String[] values = serialized.split(",");
			for (int i = 0; i < values.length; i++) {
				reported[i] = Integer.parseInt(values[i]);
			}
		}
		// completed ends up true only if every reported entry is positive; the first entry at zero
		// or below sets it to false and stops the loop.
		for (int i = 0; i < reported.length; i++) {
			if (reported[i] <= 0) {
				completed = false;
				break;
			}
			completed = true;
		}
		// Until all are reported, the quest multiplier is re-applied and every stored value is
		// re-checked, so earlier unreported targets unlock again. Without StatsManager the
		// multiplier is 1, which check sees as 0.
		if (!completed) {
			onQuestsFinished(StatsManager.getInstance() != null
					? StatsManager.getInstance().getQuestSet().getMultiplier()
					: 1);
			for (int i = 0; i < progress.length; i++) {
				check(i, progress[i]);
			}
			for (int i = 0; i < reported.length; i++) {
				if (reported[i] != 0) {
					Logger.debug("AchievementPush::load() finish achievement ", 
							ACHIEVEMENT_NAMES[i],
							progress[i], TARGETS[i]);
				}
			}
		}
	}
	
	/**
	 * Does nothing once load has found everything reported. A null from serialize means nothing
	 * changed, so the setter is not called.
	 */
	public void save() {
		if (!completed) {
			String serialized = serialize(progress, GameSettings.getInstance().getAchievementProgress());
			if (serialized != null) {
				GameSettings.getInstance().setAchievementProgress(serialized);
			}
			serialized = serialize(reported, GameSettings.getInstance().getAchievementsReported());
			if (serialized != null) {
				GameSettings.getInstance().setAchievementsReported(serialized);
			}
		}
	}
	
	// returns null when the serialized form equals the previous value
	private String serialize(long[] src, String previous) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < src.length; i++) {
			sb.append(src[i]);
			if (i < src.length - 1) { sb.append(","); }
		}
		String st = sb.toString();
		return previous != null && st.equalsIgnoreCase(previous)
				? null
				: st;
	}
	
	/**
	 * Progress is raised before the target test, so partial progress is still saved. Example:
	 * double jump progress 499 plus 1 gives 500, which is at least 500, so the unlock is
	 * requested.
	 */
	private void check(int index, long value) {
		if (reported[index] == 0 && !notified[index]) {
			raiseProgress(index, value);
			if (value >= TARGETS[index]) {
				notified[index] = true;
				activity.unlockAchievement(ACHIEVEMENT_IDS[index],
						new SlotResetCallback(this, index));
				Logger.debug("AchievementPush::check() finish achievement ", 
						ACHIEVEMENT_NAMES[index] + " " + value);
			}
		}
	}
	
	/**
	 * Turns a delta into the absolute value that check expects. Once an index is reported, check
	 * skips it, so progress stops adding up.
	 */
	private void add(int index, long delta) {
		check(index, progress[index] + delta);
	}
	
	public void setDistance(long distance) {
		// Distance is absolute, not a delta, so it bypasses add.
		check(REACH_10K_INDEX, distance);
	}
	
	public void onDoubleJump() {
		add(DOUBLE_JUMP_INDEX, 1);
	}
	
	public void onBreak() {
		add(BREAKS_INDEX, 1);
	}
	
	public void onCoinsSpent(int coinCount) {
		add(SPENT_COIN_INDEX, coinCount);
	}

	public void onWalkOnWater() {
		add(WALK_ON_WATER_INDEX, 1);
	}
	
	public void onDodge() {
		add(DODGE_INDEX, 1);
	}
	
	public void onRideDistance(long distance) {
		add(RIDE_DISTANCE_INDEX, distance);
	}
	
	public void onFlyDistance(long distance) {
		add(FLY_DISTANCE_INDEX, distance);
	}
	
	public void onEnrage() {
		add(ENRAGE_INDEX, 1);
	}
	
	public void onQuestsFinished(int multiplier) {
		// A multiplier of 31 gives 30, which meets the target of 30.
		check(FINISH_QUEST_30_INDEX, multiplier - 1);
	}
}
