// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.modifier.ease;

/** Starts fast, slows down hard: 1 - (1 - t) to the fourth. */
public class EaseQuartOut implements IEaseFunction {
	private static final EaseQuartOut INSTANCE = new EaseQuartOut();

	private EaseQuartOut() {
	}

	public static EaseQuartOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		final float u = 1 - t;
		return 1 - u * u * u * u;
	}
}
