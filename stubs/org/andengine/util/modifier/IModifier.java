// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.util.modifier;

/** A change to an item that runs over time, advanced by its owner's update. */
public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	float getDuration();

	/** Starts over from the beginning. */
	void reset();
}
