package com.belvolix.game.fw.sprite;

import java.util.HashMap;
import java.util.Map;

import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The frame source of AnimatedSprite2: it turns an animation's frame names into texture regions.
 * It is built on a region of a loaded pack or image, whose texture the animation draws with. A
 * frame name may end in "#n" (one image used by several parts); that suffix is not part of the
 * region name. Frames are looked up in every registered pack, since one animation may use parts
 * of several packs.
 */
public class TextureAtlas {

	private final Object owner;
	private final ITexture texture;
	private final VertexBufferObjectManager vbo;
	private final Map<String, ITextureRegion> frames = new HashMap<String, ITextureRegion>();

	/** owner is the entity or scene that uses the atlas, or null. */
	public TextureAtlas(Object owner, ITextureRegion region, VertexBufferObjectManager vbo) {
		this.owner = owner;
		this.texture = region.getTexture();
		this.vbo = vbo;
	}

	/** The region of the frame name, e.g. "s6_10#1" gives s6_10.png; null when no pack has it. */
	public ITextureRegion getRegion(String frameName) {
		ITextureRegion region = frames.get(frameName);
		if (region == null) {
			int mark = frameName.indexOf('#');
			region = TextureLoader.getRegion(mark < 0 ? frameName : frameName.substring(0, mark));
			if (region != null) {
				frames.put(frameName, region);
			}
		}
		return region;
	}

	public Object getOwner() {
		return owner;
	}

	public ITexture getTexture() {
		return texture;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vbo;
	}
}
