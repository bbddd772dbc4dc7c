package com.game.ahigo.adventure.data.boost;

import com.game.ahigo.adventure.support.UiStrings;

/**
 * Mystery boxes waiting to be opened: picked up in a run or bought in the shop. The game-over
 * scene opens them one by one.
 */
public class ProgressData extends Action {

    private ProgressData() {
        super(3, UiStrings.MysteryBoxTitle, UiStrings.MysteryBoxChanceText, "i_small_mystery_box.png", 2500);
    }

    /** True while a box waits to be opened. */
    public boolean isPending() {
        return isAvailable();
    }

    /** Drops the boxes not opened. */
    public void reset() {
        add(-getCount());
    }

    public static ProgressData create() {
        return new ProgressData();
    }
}
