/*
 * A counter item whose amount is persisted as its decimal string. addAmount clamps the amount at
 * zero, so 5 plus -8 gives 0.
 */
package com.game.ahigo.adventure.item;

import com.game.ahigo.adventure.data.core.Item;

public class Coins extends Item {
	private int amount;
	
	public Coins(int pId) {
		super(pId);
	}
	
	public int getAmount() {
		return amount;
	}
	
	public void addAmount(int pDelta) {
		amount += pDelta;
		if (amount < 0) {
			amount = 0;
		}
	}
	
	@Override
	public String serialize() {
		return (amount >= 0) ? String.valueOf(amount) : null;
	}
	
	@Override
	public void deserialize(String pTriggerData) {
		// No clamping is done here, so a saved negative value is kept, and serialize then returns
		// null for it.
		amount = Integer.parseInt(pTriggerData);
	}
	
	public static Coins create(int pId, String pTitle, String pDescription, String pIcon) {
		final Coins coins = new Coins(pId);
		coins.setTitle(pTitle);
		coins.setDescription(pDescription);
		coins.setIcon(pIcon);
		return coins;
	}
}
