/*
 * Modifier listener that hides the runner's shield sprite when the modifier finishes, by setting
 * its visibility to false; its start callback does nothing.
 */
package com.game.ahigo.adventure.panda;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOnFinishListener implements IEntityModifier.IEntityModifierListener {
    final PandaRunner runner;

    HideOnFinishListener(PandaRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> mod, IEntity entity) {
        // The shield sprite is read from the runner when the callback runs, so whichever sprite
        // the runner holds then is hidden.
        runner.shieldSprite.setVisible(false);
    }


    @Override
    public void onModifierStarted(IModifier<IEntity> mod, IEntity entity) {
    }

}
