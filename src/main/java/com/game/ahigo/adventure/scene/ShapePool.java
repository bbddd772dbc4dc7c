package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.ahigo.adventure.actor.CoinEntity;
import com.game.belvolix.adventure.panda.Actor;

/**
 * Makes the coins, small and big (ITEM_COIN, ITEM_SUPERCOIN).
 */
class ShapePool extends Pool<Actor> {

	final GameScene scene;

	ShapePool(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected Actor newObject() {
		return new CoinEntity();
	}
}
