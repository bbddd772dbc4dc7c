/*
 * Defines the headstart boost as an Action with id 2 and a price of 1000 coins, built only through
 * create().
 */
package com.game.ahigo.adventure.data.boost;

import com.game.ahigo.adventure.support.UiStrings;

import java.util.Locale;

/**
 * Headstart: the run starts with a dash over getValue() distance.
 */
public class CoinPower extends Action {
    private static final int DISTANCE = 1000;

    private CoinPower() {
        super(2, UiStrings.HeadStartTitle, String.format(Locale.US, UiStrings.HeadStartDescription, DISTANCE), "i_fever.png", 1000);
        // The DISTANCE shown in the description also becomes the value, so the shop text always
        // matches the effect.
        value = DISTANCE;
    }

    public static CoinPower create() {
        return new CoinPower();
    }
}
