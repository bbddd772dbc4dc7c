/*
 * A long quest that keeps the base additive progress and supplies only its description.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class FlyWithBirdQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Fly with the bird %d metres", getTarget());
	}
}
