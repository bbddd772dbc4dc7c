/*
 * A button whose setAlpha also pushes the alpha onto each direct child and tints that child by the
 * button's colour scaled by the alpha. For example, a white button at alpha 0.5 sets every child's
 * colour to 0.5, 0.5, 0.5, so the children darken as they fade.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.Button;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FadingContainer extends Button {

	final PowerUpBar owner;
	FadingContainer(PowerUpBar panel,float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pNormalTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX,pY,pWidth,pHeight,pNormalTextureRegion,vertexBufferObjectManager);
		owner = panel;
	}
	
	@Override
  	public void setAlpha(final float pAlpha) {
  		super.setAlpha(pAlpha);
  		for (int i = 0; i < this.getChildCount(); i++) {
  			getChildByIndex(i).setAlpha(pAlpha);
  			// Multiplying the colour by the alpha darkens the children as well as making them
  			// transparent.
  			getChildByIndex(i).setColor(getColor().getRed() * pAlpha, getColor().getGreen() * pAlpha, getColor().getBlue() * pAlpha);
  		}
  	}
	
}
