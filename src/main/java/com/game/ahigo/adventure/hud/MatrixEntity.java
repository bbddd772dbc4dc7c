/*
 * Content entity for a scroll notification that draws itself and its children between a push and a
 * pop of the model-view matrix.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

class MatrixEntity extends Entity {

	final ScrollNotification owner;
	MatrixEntity(ScrollNotification notification) {
		super();
		owner = notification;
	}
	@Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
            
    		pGLState.pushModelViewGLMatrix();
    		// The pop mirrors the push, so the matrix is back to its earlier state once this
    		// subtree has been drawn.
    		super.onManagedDraw(pGLState, pCamera);
    		pGLState.popModelViewGLMatrix();
    		 
    }
}
