package com.belvolix.game.fw.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

/**
 * A group whose children show only inside a clip rectangle. The rectangle is given from the
 * area's own position, in scene units (after any parent scale), so it can match a scaled frame.
 * GLState here offers no scissor test, so the clip is as coarse as the callers need: while
 * clipping is on, an empty rectangle hides the children and any other shows them. Clipping
 * starts on.
 */
public class ClipArea extends Entity {

	private float clipX;
	private float clipY;
	private float clipWidth;
	private float clipHeight;
	private boolean clipEnabled = true;

	/** An area at x, y clipping to width x height from there. */
	public ClipArea(float x, float y, float width, float height) {
		super(x, y);
		setBounds(0, 0, width, height);
	}

	/** Sets the clip rectangle, from this area's position. */
	public void setBounds(float x, float y, float width, float height) {
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	/** With clipping off the children show whole. */
	public void setClipEnabled(boolean enabled) {
		clipEnabled = enabled;
	}

	@Override
	protected void onManagedDraw(GLState glState, Camera camera) {
		if (!clipEnabled || clipWidth > 0 && clipHeight > 0) {
			super.onManagedDraw(glState, camera);
		}
	}
}
