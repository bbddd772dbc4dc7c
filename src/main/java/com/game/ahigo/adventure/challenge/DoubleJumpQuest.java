/*
 * A long quest using the base additive progress, differing only in its description.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class DoubleJumpQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "double jump %d times", getTarget());
	}
}
