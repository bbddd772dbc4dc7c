// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Something on a scene that takes the touches that fall inside it. */
public interface ITouchArea {
	/** pX, pY are scene coordinates. */
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/** Returns true when the touch was used, so nothing below gets it. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
