/*
 * Second stage of a dialog's hide: when the first modifier ends, the frame's modifiers are cleared
 * and the frame slides down in 0.25 s with sine ease-out to the background's height, then the
 * finish listener ends the hide.
 */
package com.game.ahigo.adventure.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

class DropListener implements IEntityModifier.IEntityModifierListener {

	private final float dropRatio;
	final BaseDialog scene;

	DropListener(BaseDialog scene, float dropRatio) {
		this.scene = scene;
		this.dropRatio = dropRatio;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		// do nothing
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		scene.frame.clearEntityModifiers();
		// The start Y is half the background height that dropRatio leaves uncovered; for example,
		// height 480 and ratio 0.8 give (480 - 384) * 0.5 = 48.
		scene.frame.registerEntityModifier(new MoveYModifier(0.25f, (scene.background.getHeight() - scene.background
				.getHeight() * dropRatio) * 0.5f, scene.background.getHeight(),
				new DropFinishedListener(this), EaseSineOut.getInstance()));
	}

}
