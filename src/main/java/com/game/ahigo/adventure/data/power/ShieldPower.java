/*
 * Levelled power giving shield time in seconds by level, described as a whole number of seconds.
 */
package com.game.ahigo.adventure.data.power;

import java.util.Locale;

/**
 * Hero sẽ được bảo vệ cho một "duration" giây
 *
 */
public class ShieldPower extends LevelledPower {

    /**
     * Seconds for levels 0 to 5. Level 0 gives 15 and level 5 gives 40.
     */
    private static int[] durations = new int[] { 15, 18, 22, 27, 33, 40 };

    private float remaining;

    private float getRemaining() {
        return remaining;
    }

    @Override
    protected void initLevelCosts() {
        levelCosts = new int[] {500, 1500, 4500, 15000, 40000 };
    }

    @Override
    public void setLevel(int newLevel) {
        super.setLevel(newLevel);
        // Recomputed on every level change, including the constructor's setLevel(0), so level 0
        // starts at 15.
        remaining = valueAt(getLevel());
        setDescription(String.format(Locale.US, "Shield lasts for %d seconds", (int) getRemaining()));
    }

    @Override
    public String getIcon() {
        return "i_shield.png";
    }

    @Override
    protected float valueAt(int level) {
        // Clamping keeps level plus a valueFor bonus inside the six entries.
        if (level < 0) {
            level = 0;
        } else if (level > 5) {
            level = 5;
        }
        return durations[level];
    }

    private ShieldPower() {
        super(8);
    }

    public static ShieldPower create() {
        ShieldPower p = new ShieldPower();
        p.setTitle("Shield");
        return p;
    }

}
