/*
 * Levelled power giving how many coins one supercoin counts for, by level, written into the
 * description.
 */
package com.game.ahigo.adventure.data.power;

import com.belvolix.game.fw.util.Logger;

import java.util.Locale;

/**
 * Một xu có hiệu quả bằng một số lượng xu khác
 * 
 */
public class SuperCoin extends LevelledPower {
	/**
	 * Coins per supercoin for levels 0 to 5. This is static so it is ready when the parent
	 * constructor calls setLevel.
	 */
	private static int[] values = new int[] { 10, 15, 20, 30, 40, 50 };

	private int worth;

	private int getWorth() {
		return worth;
	}

	private SuperCoin() {
		super(7);
	}

	@Override
	public void setLevel(int newLevel) {
		super.setLevel(newLevel);
		// Table values are whole numbers, so the int cast loses nothing. Level 1 gives 15.
		worth = (int) valueAt(getLevel());
		// A supercoin is worth 20 coins!
		setDescription(String.format(Locale.US, "A supercoin worth %dcoins", getWorth()));
	}

	@Override
	protected void initLevelCosts() {
		 levelCosts = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public String getIcon() {
		return "i_multicoins.png";
	}

	@Override
	protected float valueAt(int level) {
		Logger.debug("MagnetData::getValue() - level = ", level);
		// Out-of-range levels are pinned to 0 or 5 before the lookup.
		if (level < 0) {
			level = 0;
		} else if (level > 5) {
			level = 5;
		}
		return values[level];
	}

	public static SuperCoin create() {
		SuperCoin coinEffect = new SuperCoin();
		coinEffect.setTitle("supercoin");
		return coinEffect;
	}
}
