// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.vbo;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.util.GLState;

/** A shape's vertex data on the GPU; nothing is drawn, so the calls do nothing. */
public interface IVertexBufferObject {
	IVertexBufferObject NONE = new IVertexBufferObject() {
	};

	default void bind(final GLState pGLState, final ShaderProgram pShaderProgram) {
	}

	default void unbind(final GLState pGLState, final ShaderProgram pShaderProgram) {
	}

	default void draw(final int pPrimitiveType, final int pCount) {
	}

	default void draw(final int pPrimitiveType, final int pOffset, final int pCount) {
	}

	default void setDirtyOnHardware() {
	}

	default void setBufferDataOffset(final int pOffset) {
	}
}
