package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.enemy.BiteEnemy;
import com.game.belvolix.adventure.enemy.Enemy;

/**
 * Makes the crocodiles (ATTACK_CROCODILE), which wait in place and bite once.
 */
class ParticlePool extends Pool<Enemy> {

	final GameScene scene;

	ParticlePool(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected Enemy newObject() {
		return new BiteEnemy();
	}
}
