package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.panda.Actor;

/**
 * Common access to a pooled set of actors for a given ObjectType.
 */
public interface ObjectSource
{
	/***********************************************************************
	 * 
	 * Return the objects in use as a list
	 * 
	 */
	public Array<? extends Actor> getObjects();

	public Actor getObject(int typeId);

	public void setObject(int typeId, Actor obj);

	public boolean accepts(ObjectType type);

	public abstract void clear();

	/**
	 * Pre-creates objects. RopeManager obtains and releases count ropes.
	 */
	public abstract void fill(int count);
}
