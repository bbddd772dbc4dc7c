package com.game.ahigo.adventure.panda;

import com.game.belvolix.adventure.scene.GameFlags;

class CueCallback9 implements GameFlags.CueListener {

    final PandaRunner runner;
    private final GameFlags flags;

    CueCallback9(PandaRunner runner, GameFlags flags) {
        this.runner = runner;
        this.flags = flags;
    }

    /**
     * Each cue calls trigger(9) again; repeated cues are not filtered.
     */
    @Override
    public void onCue() {
        flags.trigger(9);
    }

}
