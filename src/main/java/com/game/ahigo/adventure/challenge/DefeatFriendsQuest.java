/*
 * A long quest with additive progress whose difficulty is always stored as 0, so saveState skips
 * its progress and reset clears it; its detail text appends the status in brackets.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

import com.belvolix.game.fw.stage.StageResult;

public class DefeatFriendsQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "defeat %d friends", getTarget());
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
