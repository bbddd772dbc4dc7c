package com.game.ahigo.adventure.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the fade-in of a restart or revive: once the black cover has faded out it is hidden and
 * no longer updated.
 */
class HidePanelFinishListener implements IEntityModifier.IEntityModifierListener {

	final GameScene scene;

	HidePanelFinishListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		scene.fadeRect.setVisible(false);
		scene.fadeRect.setIgnoreUpdate(true);
	}
}
