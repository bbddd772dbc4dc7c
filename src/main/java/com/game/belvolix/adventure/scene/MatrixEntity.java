/*
 * Entity that draws itself and its children between an extra push and pop of the model-view
 * matrix, restoring that matrix once drawing ends.
 */
package com.game.belvolix.adventure.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

import com.game.ahigo.adventure.scene.BaseRewardScene;

class MatrixEntity extends Entity {
	final BaseRewardScene scene;

	MatrixEntity(BaseRewardScene scene) {
		super();
		this.scene = scene;
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		pGLState.pushModelViewGLMatrix();
		super.onManagedDraw(pGLState, pCamera);
		pGLState.popModelViewGLMatrix();
	}
}
