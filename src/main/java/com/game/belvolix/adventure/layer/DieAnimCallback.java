/*
 * When PlayerRender's bungee death layer finishes its "start1" track, this listener plays "start2"
 * on that layer's front sprite. It reaches the layer through owner.anims, not through the sprite
 * argument, and ignores every other animation event.
 */
package com.game.belvolix.adventure.layer;

import com.belvolix.game.fw.sprite.AnimatedSprite2;
import com.game.belvolix.adventure.objects2.PlayerAnimation;

class DieAnimCallback implements AnimatedSprite2.AnimationListener {

	final PandaRender owner;

	DieAnimCallback(PandaRender owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite2 sprite, int oldIndex, int newIndex) {
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite2 sprite, int remainingLoops, int initialLoops) {
	}

	// chain the second part of the bungee death animation
	@Override
	public void onAnimationFinished(AnimatedSprite2 sprite) {
		owner.anims[PlayerAnimation.ANIM_DIE_BUNGEE.getId()].getFrontLayer().play("start2", 0);
	}

	@Override
	public void onAnimationStarted(AnimatedSprite2 sprite, int loops) {
	}

}
