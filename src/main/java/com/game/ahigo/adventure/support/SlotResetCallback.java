/*
 * Bound to one slot index of an AchievementPush: when called it sets that slot's reported entry to
 * 1 and clears its notified entry, ignoring the callback argument.
 */
package com.game.ahigo.adventure.support;

import org.andengine.util.call.Callback;

class SlotResetCallback implements Callback<Void>{
	
	final AchievementPush owner;
	
	private final int slotIndex;

	SlotResetCallback(AchievementPush owner, int slotIndex) {
		super();
		this.owner = owner;
		this.slotIndex = slotIndex;
	}

	@Override
	public void onCallback(Void arg) {
		resetSlot(arg);
	}

	public void resetSlot(Void result) {
		owner.reported[slotIndex] = 1;
		owner.notified[slotIndex] = false;
	}
}
