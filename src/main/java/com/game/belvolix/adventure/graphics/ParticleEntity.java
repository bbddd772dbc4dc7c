package com.game.belvolix.adventure.graphics;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A feather of ParticleEntityPool (GameScene.spawnFeathers): a particle whose texture is chosen
 * on each use and whose look is tweened by the scene, which hands it back to its own pool.
 */
public class ParticleEntity extends Particle {

	public ParticleEntity(ITextureRegion region, VertexBufferObjectManager vbo) {
		super(region, vbo);
	}
}
