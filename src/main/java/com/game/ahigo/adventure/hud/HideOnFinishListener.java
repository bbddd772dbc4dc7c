/*
 * Modifier listener that, once its modifier finishes, hides the given sprite, stops its updates
 * and moves it off to the left.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

class HideOnFinishListener implements IEntityModifier.IEntityModifierListener {
	final ActiveItemHud owner;
	private final Sprite target;

	HideOnFinishListener(ActiveItemHud h, Sprite s) {
		owner = h;
		target = s;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity item) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity item) {
		target.setVisible(false);
		target.setIgnoreUpdate(true);
		// An x of minus its width puts the sprite's right edge at 0.
		target.setX(-target.getWidth());
	}
}
