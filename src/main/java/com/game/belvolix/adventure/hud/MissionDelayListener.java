/*
 * Listener for the 3-second DelayModifier that MissionNotifier starts when a notification appears;
 * when the delay ends it calls setReady(true), which slides the notification back.
 */
package com.game.belvolix.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class MissionDelayListener implements IEntityModifier.IEntityModifierListener {
	final MissionNotifier owner;

	MissionDelayListener(MissionNotifier m) {
		owner = m;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) {
		owner.setReady(true);
	}
}
