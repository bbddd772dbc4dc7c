// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.texture;

import org.andengine.opengl.util.GLState;

/** A texture in video memory; binding it does nothing, as nothing is drawn. */
public interface ITexture {
	void bind(GLState pGLState);
}
