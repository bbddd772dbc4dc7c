/*
 * Final stage of hiding a scroll notification: it is notified when the root's upward move ends,
 * and it reaches the notification through the drop listener's owner. It then marks the
 * notification as not shown and not animating, and calls onHidden.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScrollDismissListener implements IEntityModifier.IEntityModifierListener {

	final ScrollDropListener owner;
	ScrollDismissListener(ScrollDropListener dropListener) {
		owner = dropListener;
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
			// The flags are reset before onHidden runs, so the hook sees the final state, and a
			// slideBack called from the hook is no longer blocked by animating.
			owner.owner.shown = false;
			owner.owner.animating = false;
			
			owner.owner.onHidden();
	}

	
}
