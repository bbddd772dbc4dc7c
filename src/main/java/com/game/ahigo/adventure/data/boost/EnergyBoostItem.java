package com.game.ahigo.adventure.data.boost;

import com.game.ahigo.adventure.support.UiStrings;

import java.util.Locale;

/**
 * Power booster: energy gains in a run grow by getValue() (0.5 adds half).
 */
public class EnergyBoostItem extends Action {

    public EnergyBoostItem() {
        super(4, UiStrings.PowerBoosterTitle, String.format(Locale.US, UiStrings.RageDescription, 50), "i_fever.png", 1500);
        value = 0.5f;
    }
}
