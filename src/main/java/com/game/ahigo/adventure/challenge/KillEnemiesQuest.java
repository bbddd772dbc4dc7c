/*
 * A long quest using the base additive progress, with only its own description text.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class KillEnemiesQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Kill %d enemies", getTarget());
	}
}
