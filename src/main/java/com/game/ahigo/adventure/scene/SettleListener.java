/*
 * Last stage of a dialog's show animation: when the title badge's resize ends, it stops the badge
 * glow, clears the dialog's animating flag and calls the dialog's shown callback.
 */
package com.game.ahigo.adventure.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SettleListener implements IEntityModifier.IEntityModifierListener {

	final ShowPanelListener owner;

	SettleListener(ShowPanelListener owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		// do nothing
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.owner.titleBadge.setGlowing(false);
		owner.owner.animating = false;
		owner.owner.onShown();
	}

}
