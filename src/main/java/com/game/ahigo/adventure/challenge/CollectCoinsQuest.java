/*
 * A long quest that keeps the base additive progress and supplies only its description text.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

public class CollectCoinsQuest extends LongQuest {
	@Override
	public String getDescription() {
		return String.format(Locale.US, "Collect %dcoins", getTarget());
	}
}
