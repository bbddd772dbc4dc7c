/*
 * A long quest with the base additive progress whose difficulty is always stored as 1, whatever
 * the caller passes.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

import com.belvolix.game.fw.stage.StageResult;

public class OpenMysteryBoxQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Open %d mystery boxes", getTarget());
	}

	@Override
	public StageResult setDifficulty(int difficulty) {
		return super.setDifficulty(1);
	}
}
