/*
 * Persists settings and progress counters in a LocalStore named "base_ref", behind a singleton.
 * initialize must run before getInstance returns anything but null. Each value lives under a short
 * numeric string key, with a default returned until it is first written. pickReviewPromptType
 * combines the play count, the liked and reviewed flags and a random draw to choose a prompt, and
 * remembers in memory only that one was shown. resetDaily takes its timestamp from TimeManager.
 */
package com.game.ahigo.adventure.support;

import android.content.Context;

import com.belvolix.game.fw.util.LocalStore;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.Settings;
import com.badlogic.gdx.math.MathUtils;

/**
 * 	Stores settings information locally
 */
public class GameSettings implements Settings {
	/**
	 * Each initialize call replaces this with a new instance.
	 */
	private static GameSettings instance;
	
	private LocalStore store;
	
	/**
	 * Kept only in memory and false on every new instance, so it limits prompts to one per
	 * instance, not one ever.
	 */
	private boolean askedForReviewOrLike;
	
	public static final int PromptNone = 0;
	public static final int PromptLike = 1;
	public static final int PromptReview = 2;

	/**
	 * Plays needed before a review prompt can be drawn; a like prompt needs twice as many.
	 */
	public static final int ReviewPlayThreshold = 10;

	private GameSettings(Context context) {
		store = new LocalStore(context, "base_ref");
		askedForReviewOrLike = false;
	}
	
	public static void initialize(Context context) {
		instance = new GameSettings(context);
	}
	
	public static GameSettings getInstance() {
		return instance;
	}

	// Store keys
	private static final String soundKey = "3";
	private static final String flagKey4 = "4";
	private static final String flagKey5 = "5";
	/**
	 * The two prefix keys form longer keys by appending a caller string: level id "1" gives score
	 * key "71", and app "x" gives dismiss key "26x".
	 */
	private static final String scoreKeyPrefix = "7";
	private static final String flagKey8 = "8";
	private static final String flagKey9 = "9";
	private static final String flagKey10 = "10";
	private static final String playCountKey = "0";
	private static final String likedKey = "1";
	private static final String reviewedKey = "2";
	private static final String gplusConnectedKey = "11";
	private static final String streakKey = "12";
	private static final String questStateKey = "13";
	private static final String questIndexKey = "14";
	private static final String lastLoginTimeKey = "15";
	private static final String serverTimeKey = "16";
	private static final String serverOffsetKey = "17";
	private static final String questCompletedKey = "18";
	private static final String signInBonusKey = "19";
	private static final String intKey21 = "21";
	private static final String rewardLevelKey = "22";
	private static final String achievementProgressKey = "23";

	private static final String achievementsReportedKey = "24";
	private static final String adsEnabledKey = "25";
	private static final String dismissCountKeyPrefix = "26";
	private static final String hdKey = "27";
	private static final String lastDailyTimeKey = "28";

	/**
	 * The one switch for all sounds and music, kept under key 3: on until turned off. SoundManager
	 * plays nothing while it is off.
	 */
	@Override
	public boolean isSoundOn() {
		// The sound switch and flags 4 and 5 read as true when they have never been written.
		return store.getBoolean(soundKey, true);
	}
	
	@Override
	public boolean isFlag4() {
		return store.getBoolean(flagKey4, true);
	}
	
	/**
	 * The sound switch and flag 4 pass false as the last argument of putBoolean, while every other
	 * writer in this class passes true.
	 */
	@Override
	public void setSoundOn(boolean on) {
		store.putBoolean(soundKey, on, false);
	}
	
	@Override
	public void setFlag4(boolean value) {
		store.putBoolean(flagKey4, value, false);
	}

	/**
	 * HD graphics (the @2x packs), off until turned on; a change applies after a restart.
	 */
	@Override
	public boolean isHdOn() {
		return store.getBoolean(hdKey, false);
	}

	public void setHdOn(boolean on) {
		store.putBoolean(hdKey, on, true);
	}
	
	@Override
	public void clearAll() {
		store.clear();
	}
	
	@Override
	public boolean isFlag5() {
		return store.getBoolean(flagKey5, true);
	}
	
	@Override
	public void setFlag5(boolean value) {
		store.putBoolean(flagKey5, value, true);
	}
	
	@Override
	public int getScore(String levelIdentifier) {
		return store.getInt(scoreKeyPrefix + levelIdentifier, 0);
	}
	
	@Override
	public void saveScore(String levelIdentifier, int score) {
		store.putInt(scoreKeyPrefix + levelIdentifier, score, true);
	}

	@Override
	public boolean isFlag8() {
		// With nothing stored, flag 8 follows flag 10, so setting flag 10 also changes what this
		// returns until flag 8 itself is written.
		return store.getBoolean(flagKey8, isFlag10());
	}

	@Override
	public void setFlag8(boolean value) {
		store.putBoolean(flagKey8, value, true);
	}

	@Override
	public boolean isFlag9() {
		return store.getBoolean(flagKey9, false);
	}

	@Override
	public void setFlag9(boolean value) {
		store.putBoolean(flagKey9, value, true);
	}

	@Override
	public void setFlag10(boolean value) {
		store.putBoolean(flagKey10, value, true);
	}

	@Override
	public boolean isFlag10() {
		return store.getBoolean(flagKey10, false);
	}

	@Override
	public int getPlayCount() {
		return store.getInt(playCountKey, 0);
	}

	@Override
	public void addToPlayCount(int num) {
		// Adds num to the stored count; a negative num lowers it.
		store.putInt(playCountKey, getPlayCount() + num, true);
	}

	@Override
	public int getPlayTimes() {
		// Same value as getPlayCount; both read key 0.
		return getPlayCount();
	}

	@Override
	public boolean canShowAds() {
		// Ads stay on until a purchase turns them off.
		return store.getBoolean(adsEnabledKey, true);
	}

	public void setAdsEnabled(boolean enabled) {
		store.putBoolean(adsEnabledKey, enabled, true);
	}

	@Override
	public int getDismissCount(String app) {
		// The key is "26" followed by the app name, like the score keys.
		return store.getInt(dismissCountKeyPrefix + app, 0);
	}

	@Override
	public void increaseDismissCount(String app) {
		// Adds one to the count stored for this app; the first call stores 1.
		store.putInt(dismissCountKeyPrefix + app, getDismissCount(app) + 1, true);
	}
		
	public boolean isLiked() {
		return store.getBoolean(likedKey, false);
	}
	
	public void setLiked() {
		store.putBoolean(likedKey, true, true);
	}
	
	public boolean isReviewed() {
		return store.getBoolean(reviewedKey, false);
	}
	
	public void setReviewed() {
		store.putBoolean(reviewedKey, true, true);
	}

	/**
	 * Returns PromptNone, PromptReview or PromptLike. If not yet reviewed, a review prompt becomes
	 * a candidate at 10 plays. If reviewed but not liked, a like prompt becomes a candidate at 20.
	 * If both are done, nothing is chosen. A candidate survives only when MathUtils.random(0, 9),
	 * inclusive at both ends, draws 0, a 1 in 10 chance. Example: with playCount 12 and not
	 * reviewed, a draw of 0 returns PromptReview and sets askedForReviewOrLike, so every later
	 * call on this instance returns PromptNone; a draw of 3 returns PromptNone and the next call
	 * draws again.
	 */
	public int pickReviewPromptType() {
		int pType = PromptNone;
		
		Logger.debug("App::canShowLikeOrReview() - mAskedForReviewOrLike = ", askedForReviewOrLike);
		if (!askedForReviewOrLike) {
			int playCount = getPlayCount();
			boolean playQualify, reviewed = isReviewed(), liked = isLiked();
			if (!reviewed) {
				playQualify = playCount >= ReviewPlayThreshold;
				pType = playQualify ? PromptReview : PromptNone;
			} else if (!liked) {
				playQualify = playCount >= 2 * ReviewPlayThreshold;
				pType = playQualify ? PromptLike : PromptNone;
			} else {
				playQualify = false;
				pType = PromptNone;
			}

			Logger.debug("App::canShowLikeOrReview() - reviewed = ", reviewed, " -- liked = ", liked, " -- show = ", playQualify, " -- playTime = ", playCount);
			if (playQualify) {
				int r = MathUtils.random(0, 9);
				playQualify = r < 1;
				Logger.debug("App::canShowLikeOrReview() - show = ", playQualify, " -- pType = ", pType);
				if (!playQualify) {
					pType = PromptNone;
				} else {
					askedForReviewOrLike = true;
				}
			}
		}

		return pType;
	}

	/**
	 * Flag 11: the player has connected a G+ account.
	 */
	public void setGplusConnected(boolean connected){
		store.putBoolean(gplusConnectedKey, connected, true);
	}
	public boolean isGplusConnected() {

		return store.getBoolean(gplusConnectedKey, false);
	}
	public int getStreak() {
		return store.getInt(streakKey, 0);
	}
	public void setStreak(int streak) {
		store.putInt(streakKey, streak, true);
	}
	public long getLastLoginTime() {
		return store.getLong(lastLoginTimeKey, 0L);
	}
	public void setLastLoginTime(long time) {
		store.putLong(lastLoginTimeKey, time, true);
	}
	public int getQuestIndex() {
		// Returns -1 until an index has been stored.
		return store.getInt(questIndexKey, -1);
	}
	public void setQuestIndex(int index) {
		store.putInt(questIndexKey, index, true);
	}
	public String getQuestState() {
		// Null until a state string has been stored.
		return store.getString(questStateKey, null);
	}
	public void setQuestState(String state) {
		store.putString(questStateKey, state, true);
	}
	public long getServerTime() {
		return store.getLong(serverTimeKey, 0L);
	}
	public void setServerTimeIfHigher(long time) {
		// Keeps the stored server time from moving backwards: with 1000 stored, a value of 900 or
		// 1000 is dropped and 1100 is written.
		if (time > getServerTime())
			store.putLong(serverTimeKey, time, true);
	}
	public long getServerOffset() {
		// Defaults to 0, in which case TimeManager's current time equals the device clock when it
		// loads this value.
		return store.getLong(serverOffsetKey, 0L);
	}
	public void setServerOffset(long offset) {
		store.putLong(serverOffsetKey, offset, true);
	}
	public boolean isQuestCompleted() {
		return store.getBoolean(questCompletedKey, false);
	}
	public void setQuestCompleted(boolean completed) {
		store.putBoolean(questCompletedKey, completed, true);
	}
	public int getSignInBonus() {
		// Reads 500*4 = 2000 until resetSignInBonus stores 0; no method here stores any other
		// value.
		return store.getInt(signInBonusKey, 500*4);
	}
	public void resetSignInBonus() {
		store.putInt(signInBonusKey, 0, true);
	}
	public void addToIntKey21(int amount) {
		
		// Adds amount to the stored total, starting from 0; a negative amount subtracts.
		int coins = getIntKey21() + amount;
		store.putInt(intKey21, coins, true);
	}
	public int getIntKey21() {
		return store.getInt(intKey21, 0);
	}
	/**
	 * Key 22 counts the reward videos watched today: at 0 the next one pays the daily 1000 coins,
	 * above 0 it pays 200.
	 */
	public void raiseRewardLevel() {
		int count = getRewardLevel() + 1;
		store.putInt(rewardLevelKey, count, true);
	}

	public int getRewardLevel() {
		// Starts at 0; raiseRewardLevel adds one per call and resetRewardLevel puts it back to 0.
		return store.getInt(rewardLevelKey, 0);
	}
	public void resetRewardLevel() {
		store.putInt(rewardLevelKey, 0, true);
	}

	/**
	 * When the daily counters were last reset (server time in ms, 0 before the first reset).
	 */
	public long getLastTime() {
		return store.getLong(lastDailyTimeKey, 0L);
	}

	/**
	 * Starts a new day: the reward video count goes back to 0 and the current time is kept as the
	 * last reset time.
	 */
	public void resetDaily() {
		resetRewardLevel();
		// TimeManager.start must have run first, since getInstance is null before that. The stored
		// time includes the server offset.
		store.putLong(lastDailyTimeKey, TimeManager.getInstance().getCurrentTime(), true);
	}

	/**
	 * Caller keys share the namespace with the numbered keys above. For example, passing "3" would
	 * read or write the sound switch.
	 */
	public void setFlagForKey(String key, boolean value) {

		// Written the same way as the named flags, so key "1" would also mark the game as liked.
		store.putBoolean(key, value, true);
	}

	public boolean getFlagForKey(String key, boolean defaultValue) {

		return store.getBoolean(key, defaultValue);
	}

	public String getAchievementProgress() {

		// Null until a progress string has been saved; the string's format is set by the caller.
		return store.getString(achievementProgressKey, null);
	}

	public String getAchievementsReported() {

		// Null until a string has been saved under key 24.
		return store.getString(achievementsReportedKey, null);
	}

	public void setAchievementProgress(String value) {

		store.putString(achievementProgressKey, value, true);
	}

	public void setAchievementsReported(String value) {

		store.putString(achievementsReportedKey, value, true);
	}

}
