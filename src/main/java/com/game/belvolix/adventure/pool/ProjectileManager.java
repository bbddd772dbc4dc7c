/*
 * Singleton that registers one shared ProjectilePool for each projectile type passed to spawn.
 * initialize must run before getInstance or spawn are used.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.objects.TexturedEntity;

/***********************************************************************
 * Generic manager for all projectile objects
 ***********************************************************************/
public class ProjectileManager extends BasePoolManager<TexturedEntity>
{
	private static ProjectileManager instance;

	private static Pool<TexturedEntity> pool;

	public static void initialize()
	{
		pool = new ProjectilePool();

		instance = new ProjectileManager();
	}

	public static ProjectileManager getInstance()
	{
		return instance;
	}

	public void spawn(ObjectType type)
	{
		// Every type registered here receives the same pool instance.
		super.registerPool(type, pool);
	}
}
