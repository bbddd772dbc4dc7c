// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.modifier.ease;

/** Starts slow, speeds up: t squared. */
public class EaseQuadIn implements IEaseFunction {
	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	private EaseQuadIn() {
	}

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		return t * t;
	}
}
