// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();
}
