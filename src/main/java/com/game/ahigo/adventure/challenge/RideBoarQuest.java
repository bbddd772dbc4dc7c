package com.game.ahigo.adventure.challenge;

import java.util.Locale;

/**
 * Distance quest; the reported metres add up towards the target.
 */
public class RideBoarQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Ride on the boar %d metres", getTarget());
	}
}
