/*
 * A long quest with the base additive progress; only its description text is its own.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class FlyInRageQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Fly in rage %d times", getTarget());
	}
}
