package com.game.ahigo.adventure.scene;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.drop.DropChain;
import com.game.belvolix.adventure.drop.DropStrip;

/**
 * Makes the crumbling platforms (PLATFORM_UNSTABLE): chains of drops that fall when stepped on.
 */
class ItemPool extends Pool<DropStrip> {

	final GameScene scene;

	ItemPool(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected DropStrip newObject() {
		return new DropChain();
	}
}
