/*
 * A long quest that keeps the base additive progress and only describes itself.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class WalkOnWaterQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Walk on water %d times", getTarget());
	}
}
