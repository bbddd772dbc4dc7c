/*
 * A libGDX Pool that recycles PigEntity actors; obtain reuses freed ones before building more.
 */
package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.ahigo.adventure.actor.PigEntity;
import com.game.belvolix.adventure.panda.Actor;

/**
 * Makes the pigs to ride (ITEM_PIG).
 */
class LabelPool extends Pool<Actor> {

	final GameScene scene;

	LabelPool(GameScene scene) {
		this.scene = scene;
	}

	/**
	 * Reached only when nothing has been freed back.
	 */
	@Override
	protected Actor newObject() {
		return new PigEntity();
	}
}
