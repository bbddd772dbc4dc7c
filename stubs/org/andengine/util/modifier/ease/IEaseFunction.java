// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.modifier.ease;

/** Shapes the progress of a timed modifier. */
public interface IEaseFunction {
	/** Returns the eased progress, 0 at the start and 1 at the end, for the time that has passed. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
