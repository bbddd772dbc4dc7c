package com.game.belvolix.adventure.physics;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.Actor;

/**
 * Axis-aligned box. baseX/baseY are an offset from the owning actor, and realX/realY are the
 * resulting world position.
 */
public class Border
{
	public static final int INDEX_X = 0;
	public static final int INDEX_Y = 1;
	public static final int INDEX_WIDTH = 2;
	public static final int INDEX_HEIGHT = 3;

	public float realX;
	public float realY;

	public float width;
	public float height;

	private float baseX;
	private float baseY;

	// Shared penetration result instance - reused to avoid allocations
	private static Penetration sharedResult;

	// Reusable temporary variables for penetrationOf method
	private static float overlapX;
	private static float overlapY;
	private static float centerXA;
	private static float centerYA;
	private static float halfWidthA;
	private static float halfHeightA;
	private static float centerXB;
	private static float centerYB;
	private static float halfWidthB;

	private static float halfHeightB;
	
	public boolean collidesWith(Border border)
	{
		return false;
	}

	/**
	 * Indices 0-3 select realX, realY, width and height. Any other index gives 0.
	 */
	private float component(int i)
	{
		float value = 0;

		switch (i)
		{
			case INDEX_X:
				value = realX;
				break;
			case INDEX_Y:
				value = realY;
				break;
			case INDEX_WIDTH:
				value = width;
				break;
			case INDEX_HEIGHT:
				value = height;
				break;
		}

		return value;
	}

	public Border setBounds(float x, float y, float width, float height)
	{
		baseX = x;
		baseY = y;

		this.width = width;
		this.height = height;

		return this;
	}

	public void setBaseX(float baseX)
	{
		this.baseX = baseX;
	}

	public float getBaseX()
	{
		return baseX;
	}

	public float getBaseY()
	{
		return baseY;
	}

	private void applySize(float w, float h)
	{
		width = w;
		height = h;
	}

	public void setSize(float[] dims)
	{
		applySize(dims[0], dims[1]);
	}

	public void setHeight(float f)
	{
		height = f;
	}

	public float getHeight()
	{
		return height;
	}

	public Border()
	{
		super();
	}

	public void placeAt(ObjectDef def)
	{
		setBounds(def.getHitX(), def.getHitY(), def.getHitWidth(), def.getHitHeight());

	}

	/**
	 * Must be called after the actor moves, otherwise realX/realY stay stale.
	 */
	public Border positionAt(Actor obj)
	{
		realX = baseX + obj.getX();
		realY = baseY + obj.getY();

		return this;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Border").append(": ");

		sb.append("{");
		sb.append("realX").append(": ").append(realX).append(" ");
		sb.append("realY").append(":").append(realY).append(" ");
		sb.append("w").append(": ").append(width).append(" ");
		sb.append("h").append(": ").append(height).append("}");

		return sb.toString();
	}

	/***********************************************************************
	 * 
	 * Computes the penetration between two borders.
	 * If boxes don't overlap, returns null.
	 * If boxes overlap, returns the overlap depth on each axis.
	 * 
	 * @param a First border (typically the moving object)
	 * @param b Second border (typically the static obstacle)
	 * @return Penetration result or null if no overlap
	 * 
	 ***********************************************************************/

	public static Penetration penetrationOf(Border a, Border b, float hitX, float hitY)
	{		
		// The result and the temporaries are static, so a later overlapping call overwrites the
		// returned depths. Copy them before calling again.
		halfWidthA = a.width * 0.5f;
		halfHeightA = a.height * 0.5f;
		halfWidthB = b.width * 0.5f;
		halfHeightB = b.height * 0.5f;

		// Only a is shifted by hitX/hitY, which tests it at its position after the pending
		// displacement.
		centerXA = a.realX + hitX + halfWidthA;
		centerYA = a.realY + hitY + halfHeightA;

		centerXB = b.realX + halfWidthB;
		centerYB = b.realY + halfHeightB;

		// Calculate overlap on each axis
		overlapX = Math.abs(centerXA - centerXB) - (halfWidthA + halfWidthB);
		overlapY = Math.abs(centerYA - centerYB) - (halfHeightA + halfHeightB);

		// If there's no overlap, return null
		if (!(overlapX < -0.01f && overlapY < -0.01f))
		{
			return null;
		}

		// Allocate result only when there is a real collision.
		if (sharedResult == null)
		{
			sharedResult = new Penetration();
		}

		// Depths are stored as positive amounts.
		sharedResult.depthX = -overlapX;
		sharedResult.depthY = -overlapY;
		return sharedResult;
	}

	public static <T extends Actor> SweepResult sweepAlongAxis(Actor obj, final boolean horizontal, Array<T> borders, SweepResult res)
	{
		return sweepAlongAxis(obj, horizontal, borders, res, false);
	}

	/**
	 * Tests obj's border, shifted by res, against each visible, collidable actor (or every actor if
	 * includeInvisible is set). The loop stops at the first overlap. On a hit, res is pulled back
	 * along the axis, blocked is set and hitTarget names the actor.
	 */
	public static <T extends Actor> SweepResult sweepAlongAxis(Actor obj, final boolean horizontal, Array<T> borders, SweepResult res, boolean includeInvisible)
	{
		res.hitTarget = null;
		res.setBlocked(false);

		T b;

		Border br;

		boolean visible;

		boolean approaching;
		boolean aligned;

		Penetration pen = null;

		Border bc = obj.getBorder();

		final int I = horizontal ? Border.INDEX_X : Border.INDEX_Y;

		// Maps INDEX_WIDTH/INDEX_HEIGHT to 0/1, which Penetration.component reads as x/y.
		final int I2 = horizontal ? Border.INDEX_WIDTH - 2 : Border.INDEX_HEIGHT - 2;

		final int J = horizontal ? Border.INDEX_Y : Border.INDEX_X;

		final int J_primus = horizontal ? Border.INDEX_HEIGHT : Border.INDEX_WIDTH;

		int index = 0;

		while (pen == null && index < borders.size)
		{
			b = borders.get(index);

			if ((b.isShown() && b.isCollidable()) || includeInvisible)

			{
				visible = true;
			}

			else
			{
				visible = false;
			}

			if (!visible)

			{
				index++;
				continue;
			}

			br = b.getBorder();

			if (visible)
			{
				pen = Border.penetrationOf(bc, br, res.hitX, res.hitY);

				res.hitTarget = b;
			}

			if (pen == null)
			{
				if (visible)
				{
					// The start lies on one side of the other border's position and start plus
					// displacement crosses it. This catches a move that would pass straight
					// through.
					approaching = bc.component(I) < br.component(I)
							&& (bc.component(I) + res.component(I)) > br.component((I));

					if (!approaching)

					{
						approaching = bc.component(I) > br.component(I)
								&& (bc.component(I) + res.component(I)) < br.component((I));
					}

					// The spans on the other axis must overlap, edges included.
					aligned = !((bc.component(J) + bc.component(J_primus)) < br.component(J))
							&& !(bc.component(J) > (br.component(J) + br.component(J_primus)));

					if (approaching && aligned)
					{
						// Stop at the other border's position and check the same border again
						res.setComponent(I, br.component(I) - bc.component(I));
					}

					else
					{
						index++;
					}
				}
			}
		}

		if (pen != null)
		{
			// Pull the displacement back by the overlap depth along the sweep axis
			float px = res.component(I);
			// A zero displacement gives no pullback.
			float nx = px > 0 ? 1 : px < 0 ? -1 : 0;
			res.setComponent(I, res.component(I) - nx * pen.component(I2));

			res.setBlocked(true);
		}

		else
		{
			res.setBlocked(false);

			res.hitTarget = null;
		}

		return res;
	}

	public static boolean intersects(Border a, Border b)
	{
		return penetrationOf(a, b, 0, 0) != null;
	}

	/**
	 * Moves only the real position. The next positionAt overwrites it.
	 */
	public Border translate(float x2, float y2)
	{
		realX += x2;

		realY += y2;

		return this;
	}
}
