/*
 * A modifier listener made for one rock: when that modifier finishes, the rock's sprite goes back
 * to the shared EntityPoolManager so it can be used again.
 */
package com.game.ahigo.adventure.scene;

import com.game.belvolix.adventure.graphics.RockSprite;
import com.game.belvolix.adventure.pool.EntityPoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Hands a rock back to EntityPoolManager when its spin (GameScene.smashObstacle) ends.
 */
class NotifyFinishListener implements IEntityModifier.IEntityModifierListener {

	final GameScene scene;
	/**
	 * Released on finish, rather than the item the modifier reports.
	 */
	private final RockSprite rock;

	NotifyFinishListener(GameScene scene, RockSprite rock) {
		this.scene = scene;
		this.rock = rock;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		EntityPoolManager.getInstance().releaseSprite(rock);
	}
}
