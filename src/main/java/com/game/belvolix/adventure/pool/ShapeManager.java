/*
 * Singleton ShapePool of ShapeItem objects whose pool is a ShapeFactory set in the constructor.
 * init must run before getInstance.
 */
package com.game.belvolix.adventure.pool;

import com.game.belvolix.adventure.graphics.ShapeItem;

public class ShapeManager extends ShapePool<ShapeItem>
{
	private static ShapeManager instance;

	private ShapeManager()
	{
		super();
		setupPool();
	}

	public static void init()
	{
		instance = new ShapeManager();

	}

	public static ShapeManager getInstance()
	{
		return instance;
	}

	private void setupPool()
	{
		super.setPool(new ShapeFactory(this));
	}

}
