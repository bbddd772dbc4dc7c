/*
 * A long quest that adds one for each pickup of a chosen power-up type. addProgress receives the
 * picked-up type, not an amount; with the default type of -1 every pickup counts, and the
 * description then uses a generic wording instead of looking up the power's title.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

import com.game.ahigo.adventure.data.power.LevelledPower;
import com.game.ahigo.adventure.data.shop.GameData;

public class PickUpQuest extends LongQuest {
	private int powerUpType = -1;

	private String getPowerUpName() {
		return GameData.getInstance().getSkins().get(powerUpType, LevelledPower.class).getTitle();
	}

	public PickUpQuest setPowerUpType(int powerUpType) {
		this.powerUpType = powerUpType;
		return this;
	}

	@Override
	public String getDescription() {
		return (powerUpType >= 0 ? String.format(Locale.US, "Pick up %d %s", getTarget(), getPowerUpName())
			: String.format(Locale.US, "Pick up %d power up", getTarget()));
	}

	@Override
	public boolean addProgress(long powerUpType) {
		if (powerUpType != this.powerUpType && this.powerUpType >= 0)
			return false;
		else
			return super.addProgress(1);
	}
}
