package com.belvolix.game.fw.stage;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * The quests of the current stage. Finishing them all raises the multiplier in mode 1, and pays
 * the bonus (getReward) when it is above 0.
 */
public class StageSet {
	/** Finishing the set raises the multiplier. */
	static final int MODE_MULTIPLIER = 1;

	private final Array<StageResult> quests = new Array<StageResult>();
	/** Type id of each quest, used in its storage key. */
	final IntArray types = new IntArray();
	private int mode;
	private int bonus;

	public Array<StageResult> getQuests() {
		return quests;
	}

	/**
	 * Coins paid when the set is finished.
	 */
	public int getReward() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	/**
	 * 1 makes finishing the set raise the multiplier, 0 does not.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	int getMode() {
		return mode;
	}

	/**
	 * Resets the quests not yet completed, so run-only quests start again from zero.
	 */
	public void reset() {
		for (int i = 0; i < quests.size; i++) {
			if (!quests.get(i).isCompleted())
				quests.get(i).reset();
		}
	}

	boolean isComplete() {
		for (int i = 0; i < quests.size; i++) {
			if (!quests.get(i).isCompleted())
				return false;
		}
		return quests.size > 0;
	}

	void add(int type, StageResult quest) {
		types.add(type);
		quests.add(quest);
	}

	void clear() {
		types.clear();
		quests.clear();
		mode = 0;
		bonus = 0;
	}
}
