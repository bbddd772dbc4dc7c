/*
 * A long quest that adds exactly one per matching report, where addProgress receives a jump count
 * and only a count equal to the king kong target advances it.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class JumpKingKongQuest extends LongQuest {
	/**
	 * This filter is separate from the completion target returned by getTarget; at its default of
	 * -1, every report adds one.
	 */
	private int target = -1;
	public JumpKingKongQuest setKingKongTarget(int target) {
		this.target = target;
		return this;
	}

	private String getTargetName() {
		return null;
	}

	@Override
	public String getDescription() {
		return String.format(Locale.US, "Jump on king kong %d times", getTarget());
	}

	@Override
	public boolean addProgress(long jumpCount) {
		if (jumpCount != target && target >= 0)
			return false;
		else
			return super.addProgress(1);
	}
}
