// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

/** What the engine is made with: its camera. */
public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
