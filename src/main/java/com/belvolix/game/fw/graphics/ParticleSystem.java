package com.belvolix.game.fw.graphics;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The parent of the particle sprites, all cut from one texture, drawn as one batch of up to
 * capacity quads. Pools keep spent particles attached but hidden, so hidden ones are left out.
 */
public class ParticleSystem extends SpriteGroup {

	private final int capacity;

	public ParticleSystem(ITexture texture, int capacity, VertexBufferObjectManager vbo) {
		super(texture, capacity, vbo);
		this.capacity = capacity;
	}

	@Override
	protected boolean onUpdateSpriteBatch() {
		for (int i = 0; i < getChildCount() && mIndex < capacity; i++) {
			Sprite particle = (Sprite) getChildByIndex(i);
			if (particle.isVisible()) {
				drawWithoutChecks(particle.getTextureRegion(), particle, particle.getWidth(),
						particle.getHeight(), particle.getColor().getABGRPackedFloat());
			}
		}
		return true;
	}
}
