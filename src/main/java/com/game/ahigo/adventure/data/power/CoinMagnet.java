/*
 * Magnet power whose seconds per level come from a six-entry table and appear in the description.
 * getDuration returns a separate field that setLevel sets to 150 on every level.
 */
package com.game.ahigo.adventure.data.power;

import com.belvolix.game.fw.util.Logger;

import java.util.Locale;

public class CoinMagnet extends LevelledPower {
	/**
	 * Seconds for levels 0 to 5, read only through valueAt.
	 */
	private static int[] durations = new int[] { 10, 12, 15, 19, 24, 30 };
	private float duration;

	public float getDuration() {
		return duration;
	}

	private CoinMagnet() {
		super(0);
	}

	private float seconds;

	@Override
	public void setLevel(int newLevel) {
		super.setLevel(newLevel);
		duration = 150f;
		// Level 3 gives 19 seconds.
		seconds = valueAt(getLevel());
		// Coins magnet lasts for 20 seconds
		setDescription(String.format(Locale.US, "Coins manget lasts for %d seconds", (int)seconds));
	}

	@Override
	protected void initLevelCosts() {
		 levelCosts = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public String getIcon() {
		return "i_magnet.png";
	}

	@Override
	protected float valueAt(int level) {
		Logger.debug("MagnetData::getValue() - level = ", level);
		// Clamped so that level plus a bonus from valueFor above 5 reads the last entry, 30.
		if (level < 0) {
			level = 0;
		} else if (level > 5) {
			level = 5;
		}
		return durations[level];
	}

	public static CoinMagnet create() {
		CoinMagnet magnet = new CoinMagnet();
		magnet.setTitle("coin Magnet");
		return magnet;
	}
}
