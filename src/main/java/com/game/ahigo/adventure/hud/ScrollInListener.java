/*
 * Completes the opening of a scroll notification. It is notified when the panel's widening in
 * slideIn ends, then turns clipping off, clears animating, marks the notification shown and calls
 * onShown.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScrollInListener implements IEntityModifier.IEntityModifierListener {

	final ScrollNotification owner;
	ScrollInListener(ScrollNotification notification) {
		owner = notification;
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		handleFinished(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		handleStarted(pModifier, pItem);
	}
	
	public void handleStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		
	}
	
	public void handleFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Clipping is needed only while the panel widens; at full width it is switched
					// off.
					owner.panel.setClipEnabled(false);
					owner.animating = false;
					owner.shown = true;
					
					owner.onShown();
	}

	
}
