package com.game.ahigo.adventure.panda;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ResetOnFinishListener implements IEntityModifier.IEntityModifierListener {
    final PandaRunner runner;

    ResetOnFinishListener(PandaRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> mod, IEntity entity) {
        // startGrace and frozen are both cleared before resetHandler.reset(), so the reset runs with the
        // runner already unblocked.
        runner.startGrace = false;
        runner.frozen = false;
        runner.resetHandler.reset();
    }


    @Override
    public void onModifierStarted(IModifier<IEntity> mod, IEntity entity) {
    }

}
