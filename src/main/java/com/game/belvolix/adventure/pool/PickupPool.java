/*
 * Pool that creates a new DropStrip whenever it is empty and keeps a reference to its
 * PickupManager.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.drop.DropStrip;

class PickupPool extends Pool<DropStrip>{

	final PickupManager manager;
	
	
	PickupPool(PickupManager manager)
	{
		this.manager = manager;
		
	}

	@Override
	protected DropStrip newObject()
	{
		return createPickup();
	}

	protected DropStrip createPickup()
	{
		return new DropStrip();
	}

	
}
