package com.belvolix.game.fw.ui;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A button that reports its taps to an OnTapListener. */
public class ControlButton extends Button {

	/** Told of each tap on a control button. */
	public interface OnTapListener {
		void onTap(ControlButton button);
	}

	private final OnTapListener tapListener;

	public ControlButton(float x, float y, ITextureRegion region, VertexBufferObjectManager vbo,
			OnTapListener tapListener) {
		super(x, y, region, vbo);
		this.tapListener = tapListener;
	}

	@Override
	protected void click() {
		tapListener.onTap(this);
	}
}
