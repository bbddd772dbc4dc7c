package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;

/**
 * The scene controller's layer over the run. It follows the camera's lowest y (as
 * CameraFollower counts it), so what hangs on it stays in place on screen.
 */
class CameraBottomEntity extends Entity {

	final GameScene scene;

	CameraBottomEntity(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		final Camera camera = RGame.getContext().getCamera();
		setY(camera.getCenterY() - 0.5f * camera.getHeight());
		super.onManagedUpdate(pSecondsElapsed);
	}
}
