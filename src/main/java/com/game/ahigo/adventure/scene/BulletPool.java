package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects.Pendulum;
import com.game.belvolix.adventure.objects.TexturedEntity;

/**
 * Makes the rolling obstacles (OBSTACT_ROLLING), also the monkey's thrown watermelon.
 */
class BulletPool extends Pool<TexturedEntity> {

	final GameScene scene;

	BulletPool(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected TexturedEntity newObject() {
		return new Pendulum();
	}
}
