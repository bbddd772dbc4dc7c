/*
 * Base for items that stay locked until purchased is set, either by unlock or by loading a nonzero
 * saved value. The flag is persisted as "1" or "0".
 */
package com.game.ahigo.adventure.item;

public abstract class LockableItem extends BaseItem {
	protected boolean purchased = false;
	
	protected LockableItem(int pId) {
		super(pId);
	}
	
	public boolean isLocked() {
		return !purchased;
	}
	
	@Override
	public String serialize() {
		return String.valueOf(purchased ? 1 : 0);
	}
	
	@Override
	public void deserialize(String pTriggerData) {
		purchased = Integer.parseInt(pTriggerData) != 0;
	}
	
	public void unlock() {
		purchased = true;
	}
}
