// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.color;

/** An entity's colour and alpha, each 0..1. */
public class Color {
	private float mRed, mGreen, mBlue, mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		set(pRed, pGreen, pBlue, pAlpha);
	}

	public void set(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	/** The four channels packed as bytes (alpha highest) into one float, as vertex data takes them. */
	public float getABGRPackedFloat() {
		final int packed = ((int) (255 * mAlpha) << 24) | ((int) (255 * mBlue) << 16)
				| ((int) (255 * mGreen) << 8) | (int) (255 * mRed);
		return Float.intBitsToFloat(packed & 0xFEFFFFFF);
	}
}
