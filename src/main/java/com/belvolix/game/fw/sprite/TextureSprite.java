package com.belvolix.game.fw.sprite;

import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite over a whole texture page (one of TextureLoader's), drawing up to capacity quads of
 * it. Its owner sets customRegion to the part of the page it shows, e.g. an animation's current
 * frame; it is null until then.
 */
public class TextureSprite extends Sprite {

	public ITextureRegion customRegion;

	private final int capacity;

	public TextureSprite(ITexture texture, int capacity, VertexBufferObjectManager vbo) {
		super(0, 0, TextureLoader.getWholeRegion(texture), vbo);
		this.capacity = capacity;
	}

	public int getCapacity() {
		return capacity;
	}
}
