/*
 * Stores the layer number, which is -1 until set, and leaves region and entity handling to
 * subclasses.
 */
package com.game.belvolix.adventure.layer;

public abstract class LayeredBase implements Layered {

	protected int layer = -1;

	@Override
	public int getLayer() {
		return layer;
	}

	@Override
	public void setLayer(int layer) {
		this.layer = layer;
	}

}
