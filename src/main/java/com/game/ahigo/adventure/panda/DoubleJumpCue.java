/*
 * Cue listener that calls trigger(3) on the GameFlags instance given at construction each time its
 * cue fires.
 */
package com.game.ahigo.adventure.panda;

import com.game.belvolix.adventure.scene.GameFlags;

class DoubleJumpCue implements GameFlags.CueListener {

    final PandaRunner runner;
    private final GameFlags flags;

    DoubleJumpCue(PandaRunner runner, GameFlags flags) {
        this.runner = runner;
        this.flags = flags;
    }

    @Override
    public void onCue() {
        flags.trigger(3);
    }

}
