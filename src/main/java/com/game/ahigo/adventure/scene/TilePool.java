package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects.TexturedEntity;
import com.game.belvolix.adventure.objects.TriggerPlatform;

/**
 * Makes the spikes (OBSTACT_SPIKE), which wait above the screen and drop as the runner nears.
 */
class TilePool extends Pool<TexturedEntity> {

	final GameScene scene;

	TilePool(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected TexturedEntity newObject() {
		return new TriggerPlatform();
	}
}
