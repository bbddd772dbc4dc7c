/*
 * Levelled power whose scale is the coin-collect bonus fraction for its level, shown in the
 * description as a whole percentage.
 */
package com.game.ahigo.adventure.data.power;

import java.util.Locale;

/**
 * Tăng giá trị xu thu thập của Bear Rider
 * 
 */
public class BearRiderBoost  extends ScaledPower {

	private static float[] multipliers = new float[] { 0.2f, 0.3f, 0.5f, 0.8f, 1.3f, 2f };

	private BearRiderBoost() {
		super(4);
	}

	@Override
	protected void initLevelCosts() {
		// Five prices for levels 0 to 4. At the top level the last price stays as the state.
		levelCosts = new int[] { 500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public void setLevel(int newLevel) {
		super.setLevel(newLevel);
		// Example: level 2 gives 0.5f, described as 50%.
		setScale(valueAt(getLevel()));
		// Add 20% to the bear rider coin collects
		setDescription(String.format(Locale.US, "Add %d%% to the"
				+ "coin bear collects", (int) (getScale() * 100)));
	}

	@Override
	public String getIcon() {
		return "i_boar_rider.png";
	}

	@Override
	protected float valueAt(int level) {
		// Clamps to 0..5, so bonus levels from valueFor never run past the six-entry table.
		if (level < 0) {
			level = 0;
		} else if (level > 5) {
			level = 5;
		}
		return multipliers[level];
	}

	public static BearRiderBoost create() {
		BearRiderBoost effect = new BearRiderBoost();
		effect.setTitle("Bear Rider");
		return effect;
	}
}
