/*
 * Base for most quests: a long counter that sums reported amounts and completes the quest once the
 * sum reaches the target. At non-zero difficulty saveState and loadState write and read progress
 * as a single Long, so both must stay in step; difficulty 0 progress is not saved and reset clears
 * it.
 */
package com.game.ahigo.adventure.challenge;

import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.stage.StateBuffer;

public abstract class LongQuest extends StageResult {
	private long target;
	protected long progress = 0;

	public StageResult setTarget(int target) {
		this.target = target;
		return this;
	}

	protected long getTarget() {
		return target;
	}

	@Override
	public String getProgressText() {
		return isDone() ? "done" : progress + "/" + getTarget();
	}

	public boolean addProgress(long progress) {
		boolean quest_completed = false;
		if (!isCompleted()) {
			this.progress += progress;
			// Example: with target 20, calls of 8, 8 and 8 give 8, 16 and 24, and only the third
			// call returns true.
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
			state.put(Long.valueOf(progress));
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
