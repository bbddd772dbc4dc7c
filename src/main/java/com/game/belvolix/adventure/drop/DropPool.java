/*
 * A pool that builds plain Drop objects on demand; it stores the chain it was made for, but
 * creating drops never uses it.
 */
package com.game.belvolix.adventure.drop;

import com.badlogic.gdx.utils.Pool;

class DropPool extends Pool<Drop> {

	final DropChain owner;

	DropPool(DropChain owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Drop newObject() {
		return createDrop();
	}

	protected Drop createDrop() {
		return new Drop();
	}

}
