/*
 * Pool that creates a new Rope whenever it is empty; RopeManager hands it to its ActivePool.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects.Rope;

class RopePool extends Pool<Rope>
{
	final RopeManager manager;

	RopePool(RopeManager manager)
	{
		this.manager = manager;
	}

	@Override
	protected Rope newObject()
	{
		return createRope();
	}

	protected Rope createRope()
	{
		return new Rope();
	}
}
