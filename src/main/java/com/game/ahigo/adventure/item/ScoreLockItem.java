/*
 * A lockable item tied to a score threshold. Setting the threshold rewrites the item's name,
 * stored as its description. For example, 500 gives "Score 500 to unlock", while zero or less
 * gives empty text.
 */
package com.game.ahigo.adventure.item;

import java.util.Locale;

public class ScoreLockItem extends LockableItem {
	private int unlockScore;
	
	private ScoreLockItem(int pId) {
		super(pId);
	}
	
	public ScoreLockItem setUnlockScore(int pScore) {
		unlockScore = pScore;
		if (unlockScore > 0) {
			// Locale.US keeps the digits ASCII whatever the device locale.
			setName(String.format(Locale.US, "Score %d to unlock", unlockScore));
		} else {
			setName("");
		}
		return this;
	}
	
	public int getUnlockScore() {
		return unlockScore;
	}
	
	public static ScoreLockItem create(final int pId, final String pKey,
			final int pUnlockScore) {
		
		final ScoreLockItem item = new ScoreLockItem(pId);
		item.setUnlockScore(pUnlockScore).setKey(pKey);
		return item;
	}
}
