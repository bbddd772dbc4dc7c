/*
 * A long quest that adds the reported distance only while the selected outfit's id equals the
 * configured suit type. Difficulty is always stored as 1, so saveState and loadState include its
 * progress, and the description looks up the suit's title by that type.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

import com.belvolix.game.fw.stage.StageResult;
import com.game.ahigo.adventure.item.TimedItem;
import com.game.ahigo.adventure.data.shop.GameData;

public class RunWithSuitQuest extends LongQuest {
	/**
	 * Stays 0 if setSuitType is never called.
	 */
	private int suitType;

	public RunWithSuitQuest setSuitType(int suitType) {
		this.suitType = suitType;
		return this;
	}

	private String getSuitName() {
		return GameData.getInstance().getOutfits().getItems().get(suitType, TimedItem.class).getTitle();
	}

	@Override
	public String getDescription() {
		return String.format(Locale.US, "Run %d metters with suit %s", getTarget(), getSuitName());
	}

	@Override
	public StageResult setDifficulty(int difficulty) {
		return super.setDifficulty(1);
	}

	@Override
	public boolean addProgress(long length) {
		// With any other outfit selected the call changes nothing and returns false.
		if (suitType != GameData.getInstance().getOutfits().getSelected().getId())
			return false;
		else
			return super.addProgress(length);
	}
}
