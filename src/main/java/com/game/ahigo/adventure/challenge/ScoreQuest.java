/*
 * A long quest with additive progress whose difficulty is always stored as 0, so its progress is
 * never saved; its detail text adds the status in brackets.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

import com.belvolix.game.fw.stage.StageResult;

public class ScoreQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Score %d points", getTarget());
	}

	@Override
	public StageResult setDifficulty(int difficulty) {
		return super.setDifficulty(0);
	}

	@Override
	public String getDetailText() {
		return getDescription() + " (" + getStatusText() + ")";
	}
}
