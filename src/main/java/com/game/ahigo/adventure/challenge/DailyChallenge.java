package com.game.ahigo.adventure.challenge;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.config.AppConfig;
import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.stage.StateBuffer;
import com.belvolix.game.fw.util.Logger;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.TimeManager;

/**
 * Holds the single daily challenge. It picks a quest from a fixed pool by streak, persists it
 * through GameSettings, and rolls it over once a day period has passed.
 */
public class DailyChallenge {
	private static final int MAX_REWARD_INDEX = 5;

	private static int dayPeriodMillis = 1000 * 60 * 60 * 24;

	static {
		// In test mode a "day" lasts one hour, so rollovers can be seen quickly.
		if (AppConfig.isTestMode())
			dayPeriodMillis = 1000 * 60 * 60;
		else 
			dayPeriodMillis = 1000 * 60 * 60 * 24;
	}

	/**
	 * Outcomes of getDayState, decided by the time elapsed since the stored period start.
	 */
	private static final int STATE_HACKED = 0;
	private static final int STATE_SAME_DAY = 1;
	private static final int STATE_NEW_DAY = 2;
	private static final int STATE_MISSED_DAYS = 3;

	private LongQuest currentQuest;
	private int[] rewards = new int[]{500, 1000, 1500, 2500, 5000}; // must be same length as MAX_REWARD_INDEX
	private StringBuilder timeText = new StringBuilder();
	private Array<LongQuest> quests = new Array<LongQuest>();
	private boolean expired; // set when the current challenge can't be played

	public DailyChallenge() {
		createQuestPool();
		expired = false;
		loadCurrentQuest();
	}

	public int getCurrentReward() {
		return currentQuest != null ? currentQuest.getReward() : 0;
	}

	public String getCountdownText() {
		return expired ? "00:00:00" : timeText.toString();
	}

	@SuppressWarnings("unchecked")
	public <T extends StageResult> T getQuestOfType(Class<T> type) {
		if (TimeManager.getInstance().isStale() // if the time can't be trusted, return null
			|| currentQuest == null || currentQuest.getClass() != type) // if quest type does not match
			return null;
		return (T)currentQuest;
	}

	public String getQuestDescription() {
		return currentQuest != null ? currentQuest.getDescription() : "";
	}

	public String getQuestProgressText() {
		return currentQuest != null ? currentQuest.getProgressText() : "";
	}

	public boolean isCurrentQuest(StageResult quest) {
		return (currentQuest != null && currentQuest == quest);
	}

	private void setTimeText(String text) {
		timeText.setLength(0);
		timeText.append(text);
	}


	public int getStreak() {
		return GameSettings.getInstance().getStreak();
	}

	public boolean isCurrentComplete() {
		return (!expired && currentQuest != null ? currentQuest.isDone() : false);
	}

	/* Create a new quest, with reward depending on the streak */
	private LongQuest createQuest(int streak) {
		// The index wraps around the pool, so with 9 quests a streak of 10 picks index 1. The
		// index is saved so loadCurrentQuest can pick the same instance after a restart.
		int questIndex = (streak) % quests.size;
		GameSettings.getInstance().setQuestIndex(questIndex);
		LongQuest quest = quests.get(questIndex);
		quest.setReward(getRewardFor(streak));
		return quest;
	}

	/**
	 * Rewards grow with the streak and stop at the last entry: streak 0 gives 500, and streak 7 is
	 * clamped to index 4 and gives 5000.
	 */
	private int getRewardFor(int streak) {
		if (streak >= MAX_REWARD_INDEX)
			streak = MAX_REWARD_INDEX - 1;
		return rewards[streak];
	}

	/*
	See how much has elapsed since last login to update the status
	returns true if newQuest is executed
	 */
	public boolean updateDailyState() {
		boolean newQuest = false;

		// Cleared first; only a stale clock or a clock that went backwards sets it again.
		expired = false;
		boolean timeDirty = TimeManager.getInstance().isStale();
		if (timeDirty) {
			if (currentQuest == null) {
				Logger.debug("DailyChallenge::onUpdate() createNewQuest timeDirty", timeDirty);
				GameSettings.getInstance().setQuestCompleted(false); // lost streak => false completion
				currentQuest = createQuest(0); // dirty logins always start from streak 0
			}
			expired = true;
		} else {
			long lastLoginTime = GameSettings.getInstance().getLastLoginTime(); // time of last login
			int state = getDayState(lastLoginTime, TimeManager.getInstance().getCurrentTime());
			int streak = getStreak();

			switch (state) {
				case STATE_HACKED:
					saveStreak(0);
					expired = true;
					Logger.debug("DailyChallenge::onUpdate() HACKED");
					break;
				case STATE_SAME_DAY:
					if (currentQuest == null)
						loadCurrentQuest();
					break;
				case STATE_MISSED_DAYS:
					GameSettings.getInstance().setQuestCompleted(false);	// reset streak
					// Setting -1 makes the new-day branch below restart the streak at 0 whatever
					// the flag holds.
					streak = -1;
					// falls through
				case STATE_NEW_DAY:
					Logger.debug("DailyChallenge::onUpdate() newDay");
					// A streak only grows when the previous quest was completed and no whole
					// period was skipped.
					if (GameSettings.getInstance().isQuestCompleted() && streak >= 0)	// if last quest was completed
						streak++; // add streak, otherwise streak = 0
					else
						streak = 0;
					saveStreak(streak);
					// Must run after saveStreak, because fetchNewQuest reads the streak back from
					// settings to pick the quest and its reward.
					fetchNewQuest();
					// Moves the stored time forward in whole periods to the last period start
					// before now. With 24h periods, last at 0h and now at 51h, this gives 48h and
					// a countdown of 21h.
					long time = 0;
					if (lastLoginTime > 0) {
						time = lastLoginTime + dayPeriodMillis;
						while (time < TimeManager.getInstance().getCurrentTime())
							time += dayPeriodMillis;
						time -= dayPeriodMillis;
					} else {
						// On a first login with no stored time, the period starts now.
						time = TimeManager.getInstance().getCurrentTime();
					}
					GameSettings.getInstance().setLastLoginTime(Math.min(TimeManager.getInstance().getCurrentTime(), time)); // align the last login time to the start of the current period
					newQuest = true;

					updateCountdown(); // display new time
					// Returns early so the updateCountdown call after the switch does not run a
					// second time.
					return newQuest;
			}
			updateCountdown();
		}
		return newQuest;
	}

	/**
	 * A negative elapsed time means the clock went back. Otherwise, with 24h periods, 30h counts
	 * as a new day and 50h as missed days.
	 */
	private int getDayState(long lastLoginTime, long currentTime) {
		long elapsed;
		int state;

		// get the elapsed time since last login
		elapsed = currentTime - lastLoginTime;

		// check for invalid time-elapsed (eg hacking)
		if (elapsed < 0)
			state = STATE_HACKED;
		else
			// check the time-elapsed
			state = (elapsed < dayPeriodMillis ? STATE_SAME_DAY
				: (elapsed < dayPeriodMillis * 2 ? STATE_NEW_DAY : STATE_MISSED_DAYS));
		return state;
	}

	/**
	 * Restores the saved quest: the stored index picks the pool instance and the state string
	 * restores its progress. On any failure no quest is set, and a clean clock then fetches a
	 * fresh one.
	 */
	private void loadCurrentQuest() {
		// check for loaded questinfo
		String fetchedString = GameSettings.getInstance().getQuestState();
		Logger.debug("DailyChallenge::loadCurrentQuest() questInfo", fetchedString);

		if (fetchedString != null) {
			int index = GameSettings.getInstance().getQuestIndex();
			LongQuest loadedQuest = null;
			if (index >= 0)
				try {
					loadedQuest = quests.get(index);
					StateBuffer state = StateBuffer.obtain();
					state.put(fetchedString);
					loadedQuest.restore(state);
					StateBuffer.free(state);
					// The reward is not saved with the quest; it is recomputed from the stored
					// streak.
					loadedQuest.setReward(getRewardFor(getStreak()));
				} catch (Exception e1) {
					Logger.debug("DailyChallenge::loadCurrentQuest() Failed");
					e1.printStackTrace();
					loadedQuest = null;
				}
			currentQuest = loadedQuest;
		}

		boolean timeDirty = TimeManager.getInstance().isStale();
		if (currentQuest == null) {
			if (!timeDirty) {
				fetchNewQuest(); // always generate new quests for clean logins
				GameSettings.getInstance().setLastLoginTime(TimeManager.getInstance().getCurrentTime()); // set last login time
			} else { // show expired
				expired = true;
			}
		}

		// if time was not dirty, update value to current time
		if (!timeDirty && GameSettings.getInstance().getLastLoginTime() <= 0) {
			GameSettings.getInstance().setLastLoginTime(TimeManager.getInstance().getCurrentTime());
		}
	}

	private void saveStreak(int streak) {
		GameSettings.getInstance().setStreak(streak);
	}

	/**
	 * Besides storing the state string, a done quest sets the completion flag that the next new
	 * day reads to grow the streak.
	 */
	private void saveCurrentQuest() {
		if (currentQuest != null) {
			GameSettings.getInstance().setQuestState(currentQuest.toStateString());
			if (currentQuest.isDone())
				GameSettings.getInstance().setQuestCompleted(true);
		}
	}

	/***
	 * @return true if the quest has been completed, false otw
	 */
	public boolean advanceQuest(long progress) {
		boolean questUpdated = false;
		// Progress counts only while the clock is trusted and the challenge has not expired. Coins
		// are paid on the call where addProgress reports completion.
		if (!TimeManager.getInstance().isStale() && !expired && currentQuest != null) {
			if (currentQuest.addProgress(progress)) {
				// if quest is completed, deal the reward
				int reward = currentQuest.getReward();
				if (reward > 0) {
					GameData.getInstance().getWallet().addCoins(reward);
				}
				questUpdated = true;
			}
		}
		return questUpdated;
	}

	/**
	 * Counts down to the end of the current period from the stored period start. For example,
	 * 5,025,000 ms remaining shows "01:23:45"; hours wrap modulo 24.
	 */
	private void updateCountdown() {
		long lastLoginTime = GameSettings.getInstance().getLastLoginTime();
		long elapsed = TimeManager.getInstance().getCurrentTime() - lastLoginTime;
		long remaining = dayPeriodMillis - elapsed;
		int timeSeconds = 0;
		int timeMinutes = 0;
		int timeHours = 0;

		// get the hours. minutes and seconds remaining
		timeSeconds = (int)(remaining / 1000) % 60;
		timeMinutes = (int)((remaining / (1000 * 60)) % 60);
		timeHours = (int)((remaining / (1000 * 60 * 60)) % 24);

		setTimeText(
			(timeHours < 10 ? "0" + timeHours : "" + timeHours)
				+ ":" + (timeMinutes < 10 ? "0" + timeMinutes : "" + timeMinutes)
				+ ":" + (timeSeconds < 10 ? "0" + timeSeconds : "" + timeSeconds));
	}

	// fetch new quest and save it
	private void fetchNewQuest() {
		Logger.debug("DailyChallenge::fetchNewQuest()");
		// Cleared before the quest is created, so the new quest never inherits the previous
		// quest's completion.
		GameSettings.getInstance().setQuestCompleted(false); // reset completion

		currentQuest = createQuest(getStreak());
		saveCurrentQuest();
	}

	/**
	 * Pool order decides the quest for each streak and the meaning of the saved index. Reordering
	 * the pool changes which quest a stored index restores.
	 */
	private void createQuestPool() {
		quests = new Array<LongQuest>();
		quests.add((LongQuest)new PickUpQuest().setPowerUpType(7).setTarget(5).setDifficulty(1));
		quests.add((LongQuest)new CollectCoinsQuest().setTarget(1000).setDifficulty(1));
		quests.add((LongQuest)new OpenMysteryBoxQuest().setTarget(5).setDifficulty(1));
		quests.add((LongQuest)new WalkOnWaterQuest().setTarget(20).setDifficulty(1));
		quests.add((LongQuest)new PickUpQuest().setPowerUpType(8).setTarget(5).setDifficulty(1));
		quests.add((LongQuest)new SmashObstaclesQuest().setTarget(100).setDifficulty(1));
		quests.add((LongQuest)new BreakRecordQuest().setTarget(1).setDifficulty(0));
		quests.add((LongQuest)new PickUpQuest().setPowerUpType(0).setTarget(5).setDifficulty(1));
		quests.add((LongQuest)new DodgeCrocodileQuest().setTarget(20).setDifficulty(1));
	}

	public void save() {
		saveCurrentQuest();
	}

	public void refresh() {
		updateDailyState();
	}
}
