// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.scene.background;

/** The colour a scene is cleared with. */
public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
