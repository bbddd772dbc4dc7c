/*
 * Per-axis overlap depth of two borders; index 0 gives x.
 */
package com.game.belvolix.adventure.physics;

public class Penetration
{
	public float depthX;

	public float depthY;

	public float component(int index)
	{
		return index == 0 ? depthX : depthY;
	}

}
