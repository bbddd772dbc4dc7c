/*
 * An int-based quest in which progress holds the highest value reported rather than a sum, and the
 * quest completes once that value reaches the target. Difficulty decides persistence: at non-zero
 * difficulty saveState and loadState write and read progress as one Integer, while a difficulty 0
 * quest keeps no saved progress and is cleared by reset.
 */
package com.game.ahigo.adventure.challenge;

import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.stage.StateBuffer;

public abstract class CountQuest extends StageResult {
	private int target;
	protected int progress = 0;

	public StageResult setTarget(int target) {
		this.target = target;
		return this;
	}

	protected int getTarget() {
		return target;
	}

	@Override
	public String getProgressText() {
		return isDone() ? "done" : progress + "/" + getTarget();
	}

	public boolean addProgress(int progress) {
		boolean quest_completed = false;
		if (!isCompleted()) {
			if (this.progress < progress)
				this.progress = progress;	// keep the highest value reached
			// Example: with target 5, reports of 3 then 2 leave progress at 3, and a later 6
			// completes the quest and returns true.
			if (this.progress >= getTarget()) {
				complete();
				quest_completed = true;
			}
		}
		return quest_completed;
	}

	@Override
	public void loadState(StateBuffer state) {
		if (getDifficulty() != 0)
			progress = state.get();
	}

	@Override
	public void saveState(StateBuffer state) {
		if (getDifficulty() != 0)
			state.put(Integer.valueOf(progress));
	}

	@Override
	public void reset() {
		if (getDifficulty() == 0) {
			done = false;
			completed = false;
			progress = 0;
		}
	}
}
