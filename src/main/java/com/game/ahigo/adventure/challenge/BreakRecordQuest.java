/*
 * Tracks a personal-record quest whose target is the wallet's best score rather than the value
 * given to setTarget, with difficulty always stored as 1.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

import com.belvolix.game.fw.stage.StageResult;
import com.game.ahigo.adventure.data.shop.GameData;

public class BreakRecordQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Break personal record", getTarget());
	}

	@Override
	public StageResult setDifficulty(int difficulty) {
		return super.setDifficulty(1);
	}

	@Override
	protected long getTarget() {
		return GameData.getInstance().getWallet().getBestScore();
	}

	@Override
	public boolean addProgress(long progress) {
		// Progress is replaced, not added, so each call should report one run's score; while the
		// best score is 0 the quest cannot complete.
		if (!isCompleted() && getTarget() > 0) {
			this.progress = progress;
			if (this.progress >= getTarget()) {
				complete();
				return true;
			}
		}
		return false;
	}
}
