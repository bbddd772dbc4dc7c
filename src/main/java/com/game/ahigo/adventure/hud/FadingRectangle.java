/*
 * Part of the power-up bar, whose fields buttons and fades it reads directly, so both arrays must
 * exist before setAlpha is first called.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

 // rectangle that fades the panel's slot icons together with itself
   class FadingRectangle extends Rectangle {

	   final PowerUpBar owner;
	FadingRectangle (PowerUpBar panel, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		owner = panel;
	}
	
	@Override
	public void setAlpha(float pAlpha) {
		 super.setAlpha(pAlpha);
		 // Each button gets its own fade factor times the rectangle's alpha; a factor of 0.5 under
		 // an alpha of 0.8 gives 0.4. fades needs at least as many entries as buttons.
		 for (int i = 0; i < owner.buttons.length; i++) {
			 this.owner.buttons[i].setAlpha((owner.fades[i] * pAlpha));
		 }
	}
 };
