/*
 * Holds a per-axis movement delta, a border and a ground flag. component reads any positive index
 * as y and anything else as x.
 */
package com.game.belvolix.adventure.physics;

public class Displacement
{
	public float deltaX;
	public float deltaY;

	public Border border;

	private boolean onGround;

	public void setOnGround(boolean onGround)
	{
		this.onGround = onGround;
	}

	public float component(int index)
	{
		return index > 0 ? deltaY : deltaX;
	}

	public void setComponent(int index, float v)
	{
		if (index == 0)
		{
			deltaX = v;
		}

		else
		{
			deltaY = v;
		}
	}

	public void setDelta(float x, float y)
	{
		deltaX = x;
		deltaY = y;
	}

	public boolean isOnGround()
	{
		return onGround;
	}

}
