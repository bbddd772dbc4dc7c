/*
 * A libGDX Pool that recycles FlappyBirdEntity actors, so obtain reuses freed ones before building
 * more.
 */
package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.ahigo.adventure.actor.FlappyBirdEntity;
import com.game.belvolix.adventure.panda.Actor;

/**
 * Makes the birds to fly (ITEM_BIRD).
 */
class ButtonPool extends Pool<Actor> {

	final GameScene scene;

	ButtonPool(GameScene scene) {
		this.scene = scene;
	}

	/**
	 * Called by obtain only when no freed actor is left.
	 */
	@Override
	protected Actor newObject() {
		return new FlappyBirdEntity();
	}
}
