package com.game.ahigo.adventure.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

/**
 * Draws the run itself: the scrolling backdrop, then the scene's actor layers. It sits under the
 * entity the shake effect moves, so all of it shakes together.
 */
class OffsetDrawEntity extends Entity {

	final GameScene scene;

	OffsetDrawEntity(GameScene scene) {
		this.scene = scene;
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		scene.effects.drawNearLayers(pGLState, pCamera);
		scene.effects.drawFarLayers(pGLState, pCamera);
		scene.drawLayers(pGLState, pCamera);
	}
}
