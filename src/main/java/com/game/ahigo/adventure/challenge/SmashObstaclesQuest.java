package com.game.ahigo.adventure.challenge;

import java.util.Locale;

/**
 * Summing quest; the reported smashes add up towards the obstacle target.
 */
public class SmashObstaclesQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Smash %d obstacles", getTarget());
	}
}
