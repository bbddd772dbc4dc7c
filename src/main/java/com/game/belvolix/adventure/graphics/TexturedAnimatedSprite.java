/*
 * Extends AndEngine's AnimatedSprite so its tiled texture region can be swapped at runtime for
 * another with the same tile count. changeRegion stores the new region, resizes and re-blends the
 * sprite, and rebuilds its vertex, colour and texture-coordinate data. getTextureRegion then
 * returns the stored region in place of the base one. The constructors only forward to the base
 * class, defaulting the draw type to DYNAMIC where none is given.
 */
package com.game.belvolix.adventure.graphics;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite animato con supporto a regioni texture al volo (dinamiche)
 */
public class TexturedAnimatedSprite extends AnimatedSprite {
	
	/**
	 * Null until changeRegion accepts a region; SceneLayer.update reads it from the front layer so
	 * the back layer stays on the same region.
	 */
	protected ITextureRegion customRegion;	

	/**
	 * DrawType.DYNAMIC is the buffer hint for data that is rewritten often, which suits
	 * changeRegion rewriting vertices and texture coordinates.
	 */
	public TexturedAnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC);
	}

	public TexturedAnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC, pShaderProgram);
	}

	public TexturedAnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
	}

	public TexturedAnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	public TexturedAnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}
	
	public TexturedAnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}
	
	
	
	public TexturedAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC);
	}

	public TexturedAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, DrawType.DYNAMIC, pShaderProgram);
	}

	public TexturedAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType);
	}

	public TexturedAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pDrawType, pShaderProgram);
	}

	/**
	 * Passes the shared PositionColorTextureCoordinatesShaderProgram instance as the shader, since
	 * this signature takes none.
	 */
	public TexturedAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, PositionColorTextureCoordinatesShaderProgram.getInstance());
	}
	
	public TexturedAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
	}		
	
	/**
	 * Falls back to the base class's region while no custom region is set.
	 */
	@Override
	public ITextureRegion getTextureRegion() {
		return (customRegion == null ? super.getTextureRegion() : customRegion);
	}
	
	/**
	 * Expects a region with exactly as many tiles as the current one, so existing frame indices
	 * stay valid; on a mismatch the call does nothing and the sprite keeps its old region and
	 * size.
	 */
	public void changeRegion(TiledTextureRegion r) {
		// regions must have same number of tiles 
		if (getTileCount() != r.getTileCount()) {
			return;
		}
		
		customRegion = r;
		
		// The sprite is resized to the new region's width and height, overriding any size given at
		// construction.
		setSize(customRegion.getWidth(), customRegion.getHeight());
		// Blending is switched on and the blend function is chosen for the new region's texture.
		setBlendingEnabled(true);
		initBlendFunction(r);
		
		// These three refreshes rebuild the buffer's positions, colours and texture coordinates;
		// without them the sprite would keep drawing with its old size and region until some other
		// change triggered an update.
		onUpdateVertices();
		onUpdateColor();
		onUpdateTextureCoordinates();
	}
}
