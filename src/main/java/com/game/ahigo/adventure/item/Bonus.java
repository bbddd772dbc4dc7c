package com.game.ahigo.adventure.item;

/**
 * The reward pieces that unlock an outfit: how many pieces of which reward type are needed.
 */
public class Bonus {
	private int type;
	private int target;
	
	private Bonus() {
	}
	
	/** Reward type, the id of the matching entry in RewardList. */
	public int getType() {
		return type;
	}
	
	/** Pieces needed to unlock. */
	public int getTarget() {
		return target;
	}
	
	public static Bonus create(int pType, int pTarget) {
		final Bonus bonus = new Bonus();
		bonus.type = pType;
		bonus.target = pTarget;
		return bonus;
	}
}
