/*
 * A libGDX Pool that recycles BirdEnemy instances; obtain reuses freed ones before building more.
 */
package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.enemy.BirdEnemy;
import com.game.belvolix.adventure.enemy.Enemy;

/**
 * Makes the diving birds (ATTACK_BIRD).
 */
class SpritePool extends Pool<Enemy> {

	final GameScene scene;

	SpritePool(GameScene scene) {
		this.scene = scene;
	}

	/**
	 * Reached only when nothing has been freed back.
	 */
	@Override
	protected Enemy newObject() {
		return new BirdEnemy();
	}
}
