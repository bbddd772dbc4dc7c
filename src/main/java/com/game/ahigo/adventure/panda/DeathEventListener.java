/*
 * Modifier listener that posts the fixed event code 21 through Events.sendEvent as soon as the
 * modifier it is registered on finishes; its start callback does nothing.
 */
package com.game.ahigo.adventure.panda;

import com.belvolix.game.fw.event.Events;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DeathEventListener implements IEntityModifier.IEntityModifierListener {

    final PandaRunner runner;

    DeathEventListener(PandaRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> mod, IEntity entity) {
        Events.sendEvent(21);
    }


    @Override
    public void onModifierStarted(IModifier<IEntity> mod, IEntity entity) {
    }

}
