/*
 * Singleton that registers one shared BulletPool for each bullet type passed to spawn. initialize
 * must run before getInstance or spawn are used.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.objects.TexturedEntity;

/***********************************************************************
 * Generic manager for all bullet objects
 ***********************************************************************/
public class BulletManager extends BasePoolManager<TexturedEntity>

{
	private static BulletManager instance;

	private static Pool<TexturedEntity> pool;

	public static void initialize()
	{
		pool = new BulletPool();

		instance = new BulletManager();
	}

	public static BulletManager getInstance()
	{
		return instance;
	}

	public void spawn(ObjectType type)
	{
		// Every type registered here receives the same pool instance.
		super.registerPool(type, pool);
	}
}
