// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.engine.handler;

/** Something updated once a frame with the seconds that passed. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
