/*
 * Carries a displacement on x and y, a blocked flag and the actor hit. Border.sweepAlongAxis
 * resets, shortens and fills it, with index 0 meaning x.
 */
package com.game.belvolix.adventure.physics;

import com.game.belvolix.adventure.panda.Actor;

public class SweepResult
{
	public float hitX;
	public float hitY;

	public Actor hitTarget;

	private boolean blocked;

	public void setBlocked(boolean b)
	{
		this.blocked = b;
	}

	public float component(int index)
	{
		return index == 0 ? hitX : hitY;
	}

	public void setComponent(int index, float v)
	{
		if (index == 0)
		{
			hitX = v;
		}

		else
		{
			hitY = v;
		}
	}

	public void setPoint(float x, float y)
	{
		hitX = x;
		hitY = y;
	}

	public boolean isBlocked()
	{
		return blocked;
	}

}
