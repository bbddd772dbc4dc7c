/*
 * Listens to one feather's flight modifier and, when that modifier finishes, returns the feather
 * to the shared ParticleEntityPool instance.
 */
package com.game.ahigo.adventure.scene;

import com.game.belvolix.adventure.graphics.ParticleEntity;
import com.game.belvolix.adventure.pool.ParticleEntityPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Hands a feather back to its pool when its flight (GameScene.spawnFeathers) ends.
 */
class ActionFinishListener implements IEntityModifier.IEntityModifierListener {

	final GameScene scene;
	/**
	 * The feather this listener releases, fixed when the listener is built, so each listener
	 * serves one feather.
	 */
	private final ParticleEntity feather;

	ActionFinishListener(GameScene scene, ParticleEntity feather) {
		this.scene = scene;
		this.feather = feather;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Runs once the flight ends, so the feather is not released mid-flight.
		ParticleEntityPool.getInstance().releaseParticle(feather);
	}
}
