package com.belvolix.game.fw.stage;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.Array;

/**
 * A sequence of stages, each a set of quests that the subclass fills in loadStage. Finishing a
 * set moves on to the next stage. The finished stage count, the multiplier and the progress of
 * the current quests are kept in the "stage_progress" SharedPreferences.
 */
public abstract class StageManager {
	private static final String PREFS_NAME = "stage_progress";
	private static final String KEY_FINISHED = "finished";
	private static final String KEY_MULTIPLIER = "multiplier";

	private final SharedPreferences prefs;
	private final int stageCount;
	private final StageSet set = new StageSet();
	private int finishedStage;
	private int multiplier;

	/**
	 * Loads the saved progress and opens the current stage. Stages 0 to stageCount-1 are the
	 * regular ones; unlockStage decides what the stages after them are.
	 */
	public StageManager(Context context, int stageCount) {
		this.stageCount = stageCount;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		finishedStage = prefs.getInt(KEY_FINISHED, 0);
		multiplier = prefs.getInt(KEY_MULTIPLIER, 1);
		openStage(finishedStage);

		Array<StageResult> quests = set.getQuests();
		for (int i = 0; i < quests.size; i++) {
			String text = prefs.getString(questKey(i), null);
			if (text != null) {
				StateBuffer state = StateBuffer.obtain();
				state.put(text);
				quests.get(i).restore(state);
				StateBuffer.free(state);
			}
		}
	}

	/**
	 * Adds the quests of the given stage with addQuest.
	 */
	protected abstract void loadStage(int stage);

	/**
	 * Fills the (emptied) current set with the given stage.
	 */
	protected void unlockStage(int stage) {
		loadStage(stage);
	}

	/**
	 * While locked, the quests take no progress. Never locked by default.
	 */
	public boolean isLocked() {
		return false;
	}

	/**
	 * Adds a quest to the stage being loaded; typeId names the kind of quest in storage.
	 */
	protected void addQuest(int typeId, StageResult quest) {
		set.add(typeId, quest);
	}

	public StageSet getCurrentSet() {
		return set;
	}

	public int getStageCount() {
		return stageCount;
	}

	/**
	 * Number of sets finished so far, which is also the index of the current stage.
	 */
	public int getFinishedStage() {
		return finishedStage;
	}

	/**
	 * 1 plus one for each finished set in multiplier mode.
	 */
	public int getMultiplier() {
		return multiplier;
	}

	public boolean isSetComplete() {
		return set.isComplete();
	}

	/**
	 * Completes a quest of the current set that was not completed yet (a skipped mission).
	 * Returns false when the quest is not in the set or was already completed.
	 */
	public boolean accept(StageResult quest) {
		if (quest.isCompleted() || !set.getQuests().contains(quest, true))
			return false;
		quest.complete();
		return true;
	}

	/**
	 * Finishes the current set: raises the multiplier in multiplier mode, opens the next stage
	 * and saves. The caller pays the set reward before this.
	 */
	public void advanceSet() {
		if (set.getMode() == StageSet.MODE_MULTIPLIER)
			multiplier++;
		finishedStage++;
		openStage(finishedStage);
		save();
	}

	/**
	 * Moves on to the next stage if the current set is complete, then saves.
	 */
	public void nextStage() {
		if (isSetComplete())
			advanceSet();
		else
			save();
	}

	/**
	 * Saves the progress at the end of a run or on pause. The current quests keep their state.
	 */
	public void reset() {
		save();
	}

	private void openStage(int stage) {
		set.clear();
		unlockStage(stage);
	}

	private String questKey(int index) {
		return "quest" + index + "_" + set.types.get(index);
	}

	/**
	 * Rewrites the whole store, so the keys of earlier stages do not linger.
	 */
	private void save() {
		SharedPreferences.Editor editor = prefs.edit().clear()
			.putInt(KEY_FINISHED, finishedStage)
			.putInt(KEY_MULTIPLIER, multiplier);
		Array<StageResult> quests = set.getQuests();
		for (int i = 0; i < quests.size; i++)
			editor.putString(questKey(i), quests.get(i).toStateString());
		editor.apply();
	}
}
