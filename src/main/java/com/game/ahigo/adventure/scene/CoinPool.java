/*
 * A libGDX Pool that recycles SpringBoard entities; obtain reuses a freed one before newObject
 * builds another.
 */
package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects.SpringBoard;
import com.game.belvolix.adventure.objects.TexturedEntity;

/**
 * Makes the springboards (OBSTACT_JUMPER).
 */
class CoinPool extends Pool<TexturedEntity> {

	final GameScene scene;

	CoinPool(GameScene scene) {
		this.scene = scene;
	}

	/**
	 * Runs only when the pool holds nothing freed.
	 */
	@Override
	protected TexturedEntity newObject() {
		return new SpringBoard();
	}
}
