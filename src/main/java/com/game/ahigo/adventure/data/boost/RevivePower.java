package com.game.ahigo.adventure.data.boost;

/**
 * A revive, used from the power-up bar.
 */
public class RevivePower extends Action {

    private RevivePower() {
        super(1, "Revive", "Carry on after a fatal hit", "i_panda.png", 2000);
    }

    public static RevivePower create() {
        return new RevivePower();
    }
}
