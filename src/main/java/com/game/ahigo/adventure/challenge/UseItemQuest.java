/*
 * A long quest that adds one for each use of a chosen boost item, with difficulty always stored as
 * 1. addProgress receives the used item's type, not an amount; with the default type of -1 every
 * use counts, and the description switches to a generic wording.
 */
package com.game.ahigo.adventure.challenge;

import java.util.Locale;

import com.belvolix.game.fw.stage.StageResult;
import com.game.ahigo.adventure.data.boost.Action;
import com.game.ahigo.adventure.data.shop.GameData;

public class UseItemQuest extends LongQuest {
	private int itemType = -1;

	private String getItemName() {
		return GameData.getInstance().getBoosts().get(itemType, Action.class).getTitle();
	}

	public UseItemQuest setItemType(int itemType) {
		this.itemType = itemType;
		return this;
	}

	@Override
	public String getDescription() {
		return (itemType >= 0 ? String.format(Locale.US, "Use %d %s", getTarget(), getItemName())
			: String.format(Locale.US, "Use %d items", getTarget()));
	}

	@Override
	public StageResult setDifficulty(int difficulty) {
		return super.setDifficulty(1);
	}

	@Override
	public boolean addProgress(long itemType) {
		// Example: with item type 2 set, a report of 5 returns false and a report of 2 adds one.
		if (itemType != this.itemType && this.itemType >= 0)
			return false;
		else
			return super.addProgress(1);
	}
}
