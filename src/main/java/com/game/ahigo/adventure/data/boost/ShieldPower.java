package com.game.ahigo.adventure.data.boost;

import com.game.ahigo.adventure.support.UiStrings;

/**
 * A single shield, used from the power-up bar. The levelled shield upgrade is
 * data.power.ShieldPower.
 */
public class ShieldPower extends Action {

    private ShieldPower() {
        super(5, UiStrings.ShieldTitle, "Start a run with a shield", "i_shield.png", 750);
    }

    public static ShieldPower create() {
        return new ShieldPower();
    }
}
