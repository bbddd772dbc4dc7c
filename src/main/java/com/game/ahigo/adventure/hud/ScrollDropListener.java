/*
 * Middle stage of hiding a scroll notification. It is attached only to the left scroll end's
 * closing move in slideBack. When that move finishes, it lifts the whole root out of view and
 * hands the end of that move to ScrollDismissListener.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

class ScrollDropListener implements IEntityModifier.IEntityModifierListener {

	final ScrollNotification owner;
	ScrollDropListener(ScrollNotification notification) {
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
					// Moves the root's y from 0 to -80 over 0.25 s with sine easing. -80 is the
					// same resting y that setHeaderShown uses when it hides without animation.
					owner.root.registerEntityModifier(new MoveYModifier(0.25f, 0, -80, new ScrollDismissListener(this), EaseSineOut.getInstance()));
	}

	
}
