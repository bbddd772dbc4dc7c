package com.belvolix.game.fw.entity;

import com.belvolix.game.fw.sprite.BaseSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One named part of an animation (a body, arm or suit piece), so that the parts of two layers can
 * be matched by name. Its region changes from frame to frame.
 */
public class NamedSprite extends BaseSprite {

	private final String name;

	public NamedSprite(String name, float x, float y, ITextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, region, vbo);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
