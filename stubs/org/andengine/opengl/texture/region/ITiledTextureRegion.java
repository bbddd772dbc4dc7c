// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.texture.region;

/** Regions of equal use shown one at a time, such as an animation's frames. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
