// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.modifier.ease;

/** Starts fast, slows down: 1 - (1 - t) squared. */
public class EaseQuadOut implements IEaseFunction {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	private EaseQuadOut() {
	}

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		final float u = 1 - t;
		return 1 - u * u;
	}
}
