/*
 * Wraps a pool with a list of objects in use. acquire shows a shape and resumes its updates, and
 * release hides it and stops its updates. setPool must be called before acquire.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.shape.Shape;

public class ShapePool<T extends Shape>
{

	private Pool<T> pool;

	private Array<T> active = new Array<T>();

	protected void setPool(Pool<T> p)
	{
		pool = p;
	}

	public int activeCount()
	{
		return active.size;
	}

	public T acquire()
	{
		T obj = pool.obtain();

		obj.setVisible(true);
		obj.setIgnoreUpdate(false);

		active.add(obj);

		return obj;

	}

	public void release(T item)
	{
		// Items not in the active list are ignored, so a second release does nothing.
		if (active.removeValue(item, true))
		{
			item.setVisible(false);
			item.setIgnoreUpdate(true);

			pool.free(item);
		}
	}

	/**
	 * Creates num objects ahead of use by acquiring them all and then releasing them, which leaves
	 * them in the pool.
	 */
	public void warmUp(int num)
	{
		Array<T> items = new Array<T>();

		T item;

		for (int i = 0; i < num; i++)

		{
			item = acquire();

			items.add(item);

		}

		for (int i = 0; i < items.size; i++)
		{
			item = items.get(i);

			release(item);
		}

		items.clear();
	}
}
