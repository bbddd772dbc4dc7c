package com.game.belvolix.adventure.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A texture region with its own quad, so a layer can draw the region anywhere without a sprite
 * (see ScrollLayer.drawTile). TextureCache keeps one per image file.
 */
public final class GameTexture {

	private final ITextureRegion region;

	private final VertexBufferObjectManager vbo;

	/** The quad whose vertices cover the region. */
	private final Sprite quad;

	private GameTexture(ITextureRegion region, VertexBufferObjectManager vbo) {
		this.region = region;
		this.vbo = vbo;
		quad = new Sprite(0, 0, region, vbo);
	}

	public static GameTexture create(ITextureRegion region, VertexBufferObjectManager vbo) {
		return new GameTexture(region, vbo);
	}

	public ITextureRegion getRegion() {
		return region;
	}

	VertexBufferObjectManager getVertexBufferObjectManager() {
		return vbo;
	}

	/**
	 * Binds the quad's vertices to the shader. The caller binds the region's texture first.
	 */
	public void bind(GLState glState, ShaderProgram shader) {
		quad.getVertexBufferObject().bind(glState, shader);
	}

	public void unbind(GLState glState, ShaderProgram shader) {
		quad.getVertexBufferObject().unbind(glState, shader);
	}

	/**
	 * Draws count vertices of the quad as the given primitive; (5, 4) is the quad as a triangle
	 * strip.
	 */
	public void draw(int primitive, int count) {
		quad.getVertexBufferObject().draw(primitive, count);
	}
}
