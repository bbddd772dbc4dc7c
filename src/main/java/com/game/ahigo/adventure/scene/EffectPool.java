package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.enemy.ChaserEnemy;
import com.game.belvolix.adventure.enemy.Enemy;

/**
 * Makes the ground attackers that charge at the runner (ATTACK_GROUND).
 */
class EffectPool extends Pool<Enemy> {

	final GameScene scene;

	EffectPool(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected Enemy newObject() {
		return new ChaserEnemy();
	}
}
