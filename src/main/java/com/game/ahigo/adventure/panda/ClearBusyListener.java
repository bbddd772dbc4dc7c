package com.game.ahigo.adventure.panda;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Only the finish callback clears runner.startGrace; starting a modifier leaves the flag unchanged.
 */
class ClearBusyListener implements IEntityModifier.IEntityModifierListener {
    final PandaRunner runner;

    ClearBusyListener(PandaRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> mod, IEntity entity) {

        runner.startGrace = false;
    }


    @Override
    public void onModifierStarted(IModifier<IEntity> mod, IEntity entity) {
    }

}
