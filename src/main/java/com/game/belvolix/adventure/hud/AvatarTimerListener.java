/*
 * AvatarTimerHud passes this listener to the MoveXModifier of its slide-in, so the gap text it set
 * while offscreen appears only once the avatar stops in place.
 */
package com.game.belvolix.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Shows the points text only after the slide-in has finished.
 */
class AvatarTimerListener implements IEntityModifier.IEntityModifierListener {
	final AvatarTimerHud owner;

	AvatarTimerListener(AvatarTimerHud t) {
		owner = t;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) {
		owner.gapText.setVisible(true);
	}
}
