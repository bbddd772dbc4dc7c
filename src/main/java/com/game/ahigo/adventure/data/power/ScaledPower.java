/*
 * Levelled power that also carries a float scale, which subclasses set from their level table.
 */
package com.game.ahigo.adventure.data.power;

public abstract class ScaledPower extends LevelledPower {

	private float scale;

	protected float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public ScaledPower(int type) {
		super(type);
	}

}
