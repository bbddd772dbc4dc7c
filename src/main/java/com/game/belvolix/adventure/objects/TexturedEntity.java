/*
 * Provides a textured actor that starts with the cache's bush texture and can switch to the
 * texture named by its def's base name.
 */
package com.game.belvolix.adventure.objects;

import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.TextureActor;
import com.game.belvolix.adventure.support.TextureCache;

public class TexturedEntity extends TextureActor {
	private String textureName;

	public TexturedEntity() {
		super(TextureCache.getInstance().getBush());
	}

	@Override
	public Layered getLayered() {
		return null;
	}

	/**
	 * When a texture name is set, each call swaps to it, hides the actor and keeps the bottom edge
	 * fixed. For example, Y 100 and height 40 give a bottom of 140; with a new height of 60, Y
	 * becomes 80. It then returns true.
	 */
	@Override
	public boolean isLocked() {
		boolean locked;
		if (textureName != null) {
			float y2 = getY() + getHeight();
			setTexture(textureName);
			setShown(false);
			setY(y2 - getHeight());
			locked = true;
		} else {
			locked = super.isLocked();
		}
		return locked;
	}

	@Override
	protected void applyDef(ObjectDef def) {
		super.applyDef(def);
		// Cleared on every applyDef so a def without a base name does not keep the old texture.
		textureName = null;
		if (def.getBaseName() != null) {
			textureName = def.getBaseName() + ".png";
		}
	}
}
