package com.game.belvolix.adventure.graphics;

import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite whose texture can be swapped, always shown at the texture's size. ShapeManager pools
 * them for scrolling tiles and platform pieces, HudPoolManager for animation frames; the
 * texture-backed actors and the particles are ShapeItems too.
 */
public class ShapeItem extends Sprite {

	private ITextureRegion region;

	public ShapeItem(GameTexture texture) {
		this(texture.getRegion(), texture.getVertexBufferObjectManager());
	}

	protected ShapeItem(ITextureRegion region, VertexBufferObjectManager vbo) {
		super(0, 0, region, vbo);
		this.region = region;
	}

	@Override
	public ITextureRegion getTextureRegion() {
		return region;
	}

	public void setTexture(GameTexture texture) {
		setTextureRegion(texture.getRegion());
	}

	/**
	 * Shows the image file (for example "spike_0.png") through TextureCache. A file that does not
	 * load leaves the texture as it was.
	 */
	public void setTexture(String fileName) {
		GameTexture texture = TextureCache.getInstance().loadTexture(fileName);
		if (texture != null) {
			setTexture(texture);
		}
	}

	/**
	 * Shows the region and takes its size.
	 */
	public void setTextureRegion(ITextureRegion region) {
		this.region = region;
		setSize(region.getWidth(), region.getHeight());
		onUpdateTextureCoordinates();
	}
}
