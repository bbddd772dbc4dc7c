/*
 * A libGDX Pool that recycles MonkeyEnemy instances; obtain reuses freed ones before building
 * more.
 */
package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.enemy.Enemy;
import com.game.belvolix.adventure.enemy.MonkeyEnemy;

/**
 * Makes the throwing monkeys (ATTACK_MONKEY).
 */
class IconPool extends Pool<Enemy> {

	final GameScene scene;

	IconPool(GameScene scene) {
		this.scene = scene;
	}

	/**
	 * Reached only when nothing has been freed back.
	 */
	@Override
	protected Enemy newObject() {
		return new MonkeyEnemy();
	}
}
