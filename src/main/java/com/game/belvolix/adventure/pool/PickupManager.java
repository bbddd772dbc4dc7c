/*
 * Singleton that gives each pickup type passed to spawn its own new PickupPool of DropStrip
 * objects; unlike the bullet manager, types do not share a pool.
 */
package com.game.belvolix.adventure.pool;

import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.drop.DropStrip;

public class PickupManager extends BasePoolManager<DropStrip>
{
	private static PickupManager instance;

	public static void initialize()
	{
		instance = new PickupManager();
	}

	public static PickupManager getInstance()
	{

		return instance;
	}

	
	
	public void spawn(ObjectType typeId)
	{
		super.registerPool(typeId, new PickupPool(this));
	}

}
