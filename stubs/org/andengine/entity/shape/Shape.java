// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.IVertexBufferObject;

/** An entity with vertices, a shader and a blend function; nothing is drawn. */
public abstract class Shape extends Entity {
	protected int mBlendFunctionSource = GL10.GL_ONE;
	protected int mBlendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
	protected ShaderProgram mShaderProgram = PositionColorTextureCoordinatesShaderProgram.getInstance();
	private boolean mBlendingEnabled;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public boolean isBlendingEnabled() {
		return mBlendingEnabled;
	}

	public void setBlendingEnabled(final boolean pBlendingEnabled) {
		mBlendingEnabled = pBlendingEnabled;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public IVertexBufferObject getVertexBufferObject() {
		// Returns a fixed NONE object in this stub, whereas AndEngine shapes hand back their real
		// vertex buffer.
		return IVertexBufferObject.NONE;
	}

	public ShaderProgram getShaderProgram() {
		return mShaderProgram;
	}

	protected void initBlendFunction(final ITexture pTexture) {
		// This stub always sets GL_ONE and GL_ONE_MINUS_SRC_ALPHA whatever the texture, while
		// AndEngine sets that pair only when the texture's options premultiply alpha.
		setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	protected void initBlendFunction(final ITextureRegion pTextureRegion) {
		initBlendFunction(pTextureRegion.getTexture());
	}

	protected void onUpdateVertices() {
	}

	protected void onUpdateColor() {
	}
}
