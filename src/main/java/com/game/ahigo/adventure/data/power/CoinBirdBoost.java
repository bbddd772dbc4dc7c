/*
 * Levelled power whose scale is the bird's coin-collect bonus fraction, refreshed and described as
 * a percentage on every level change.
 */
package com.game.ahigo.adventure.data.power;

import java.util.Locale;

/**
 * Tăng giá trị thu thập xu của Flappy Bird
 * 
 */
public class CoinBirdBoost extends ScaledPower {
	/**
	 * Static, because the parent constructor calls setLevel, and so valueAt, before instance
	 * fields are initialised.
	 */
	private static float[] multipliers = new float[] { 0.2f, 0.3f, 0.5f, 0.8f, 1.3f, 2f };

	private CoinBirdBoost() {
		super(3);
	}

	@Override
	protected void initLevelCosts() {
		levelCosts = new int[] { 500, 1500, 4500, 15000, 40000 };
	}
	
	@Override
    public void setLevel(int newLevel) {
        super.setLevel(newLevel);
        // Level 4 gives 1.3f, shown as 130% after the int cast.
        setScale(valueAt(getLevel()));
        
        // Add 50% to the coin bird
        setDescription(String.format(Locale.US, "Add %d%% to the"
        		+ "coin bird collects", (int)(getScale() * 100)));
    }

	@Override
	public String getIcon() {
		return "i_flappy_bird.png";
	}

	@Override
	protected float valueAt(int level) {
		// Levels beyond the table, such as level plus a bonus, reuse the last entry.
		if (level < 0) {
			level = 0;
		} else if (level > 5) {
			level = 5;			
		}
		return multipliers[level];
	}

	public static CoinBirdBoost create() {
		CoinBirdBoost boost = new CoinBirdBoost();
		boost.setTitle("Flappy bird");
		return boost;
	}

}
