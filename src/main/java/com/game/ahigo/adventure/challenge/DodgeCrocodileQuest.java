/*
 * A long quest that keeps the base additive progress and only describes itself.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class DodgeCrocodileQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "dodge crocodile %d times", getTarget());
	}
}
