package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.objects.Rope;
import com.game.ahigo.adventure.support.ActivePool;

public class RopeManager implements ObjectSource
{

	private static RopeManager instance;

	private ActivePool<Rope> ropes;

	/**
	 * Obtains and activates a rope from the pool. typeId is passed on as obtainRope's type.
	 */
	@Override
	public Actor getObject(int typeId)
	{
		return obtainRope(typeId);
	}

	private RopeManager()
	{
		ropes = new ActivePool<Rope>();

		ropes.setPool(new RopePool(this));
	}

	public static void initialize()
	{
		instance = new RopeManager();
	}

	public static RopeManager getInstance()
	{
		return instance;
	}

	public ActivePool<Rope> getPool()
	{
		return ropes;
	}

	@Override
	public void clear()
	{
		ropes.releaseAll();
	}

	@Override
	public boolean accepts(ObjectType type)
	{
		return type == ObjectType.OBSTACT_ROPE;
	}

	@Override
	public Array<? extends Actor> getObjects()
	{
		return getPool().getActive();
	}

	@Override
	public void setObject(int typeId, Actor obj)
	{
		// The type id is not used; obj is deactivated and released.
		releaseRope((Rope) obj);
	}

	/**
	 * Pre-creates count ropes by obtaining them all and then releasing them.
	 */
	public void fill(int count)
	{
		Array<Rope> ropes = new Array<Rope>();

		for (int i = 0; i < count; i++)

		{
			ropes.add(obtainRope(0));
		}

		for (int i = 0; i < ropes.size; i++)

		{
			releaseRope(ropes.get(i));
		}
	}

	public Rope obtainRope(int type)
	{
		Rope rope = getPool().obtain();

		// Ropes are activated when obtained and deactivated before they go back to the pool.
		rope.activate();

		return rope;
	}

	public void releaseRope(Rope rope)
	{
		rope.deactivate();

		ropes.release(rope);
	}

}
