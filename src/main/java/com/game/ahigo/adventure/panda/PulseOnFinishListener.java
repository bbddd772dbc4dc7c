/*
 * Once the modifier it listens to finishes, this listener starts an endless scaling pulse on the
 * runner's shield sprite; its start callback does nothing.
 */
package com.game.ahigo.adventure.panda;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

class PulseOnFinishListener implements IEntityModifier.IEntityModifierListener {
    final PandaRunner runner;

    PulseOnFinishListener(PandaRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> mod, IEntity entity) {
        // A loop count of -1 repeats the sequence without end: the sprite grows from 0.8 to 1 over
        // 0.5 s, then shrinks back to 0.8 over 0.25 s, giving one pulse every 0.75 s.
        runner.shieldSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
            new ScaleModifier(0.5f, 0.8f, 1f), new ScaleModifier(0.25f, 1f,
                0.8f)), -1));
    }


    @Override
    public void onModifierStarted(IModifier<IEntity> mod, IEntity entity) {
    }

}
