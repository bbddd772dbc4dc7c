/*
 * Last step of a dialog's drop animation: it clears the dialog's animating flag, hides its glow
 * and calls its hidden callback.
 */
package com.game.ahigo.adventure.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DropFinishedListener implements IEntityModifier.IEntityModifierListener {

	final DropListener owner;

	DropFinishedListener(DropListener owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		// do nothing
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.scene.animating = false;
		owner.scene.hideGlow();
		owner.scene.onHidden();
	}

}
