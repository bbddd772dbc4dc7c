/*
 * Entity modifier listener bound to one text and its pool. When the modifier it is attached to
 * finishes, it returns that text through recycleText; its start callback does nothing.
 */
package com.game.belvolix.adventure.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

class RecycleTextListener implements IEntityModifier.IEntityModifierListener {
    final FloatingTextPool floatingTextPool;
    private final Text text;

    RecycleTextListener(FloatingTextPool floatingTextPool, Text text) {
        this.floatingTextPool = floatingTextPool;
        this.text = text;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pEntityModifier, IEntity pItem) {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pItem) {
        // Recycles the stored text, not the pItem passed to the callback.
        floatingTextPool.recycleText(text);
    }
}
