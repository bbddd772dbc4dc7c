package com.belvolix.game.fw.sprite;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite whose texture region can be swapped after construction; a swap resizes it to the new
 * region.
 */
public class BaseSprite extends Sprite {

	private ITextureRegion region;

	public BaseSprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, region, vbo);
		this.region = region;
	}

	public BaseSprite(ITextureRegion region, VertexBufferObjectManager vbo) {
		this(0, 0, region, vbo);
	}

	public BaseSprite(float x, float y, float width, float height, ITextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, width, height, region, vbo);
		this.region = region;
	}

	@Override
	public ITextureRegion getTextureRegion() {
		return region;
	}

	/** Shows region at its own size. A null region is kept, with the size left as it was. */
	public void setRegion(ITextureRegion region) {
		this.region = region;
		if (region != null) {
			setSize(region.getWidth(), region.getHeight());
		}
	}

	/** Same as setRegion. */
	public void setTexture(ITextureRegion region) {
		setRegion(region);
	}

	/** Hook for subclasses with touchable children to register them with scene; does nothing here. */
	public void registerTouchAreas(Scene scene) {
	}
}
