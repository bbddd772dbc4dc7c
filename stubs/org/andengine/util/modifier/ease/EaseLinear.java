// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.modifier.ease;

/** Even progress; the default when no ease is given. */
public class EaseLinear implements IEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	private EaseLinear() {
	}

	public static EaseLinear getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = pDuration > 0 ? pSecondsElapsed / pDuration : 1;
		return t;
	}
}
