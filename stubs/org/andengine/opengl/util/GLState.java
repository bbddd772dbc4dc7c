// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.util;

/** GL state. Nothing is drawn, so every call does nothing. */
public class GLState {
	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}

	public void scaleModelViewGLMatrixf(final float pScaleX, final float pScaleY, final float pScaleZ) {
	}

	public void enableBlend() {
	}

	public void disableBlend() {
	}

	public void blendFunction(final int pSourceBlendMode, final int pDestinationBlendMode) {
	}
}
