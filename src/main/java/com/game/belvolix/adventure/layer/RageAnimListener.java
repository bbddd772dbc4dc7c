/*
 * When the watched animation finishes, asks the owner to play ANIM_RAGE. The start, frame-change
 * and loop callbacks do nothing.
 */
package com.game.belvolix.adventure.layer;

import com.belvolix.game.fw.sprite.AnimatedSprite2;
import com.game.belvolix.adventure.objects2.PlayerAnimation;

class RageAnimListener implements AnimatedSprite2.AnimationListener {
    final PandaRender owner;

    RageAnimListener(PandaRender owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite2 animatedSprite, int loopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite2 animatedSprite, int oldFrame, int newFrame) {
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite2 animatedSprite, int remainingLoops, int initialLoops) {
    }

    @Override
    public void onAnimationFinished(AnimatedSprite2 animatedSprite) {
        // This is the only callback with an effect, so the rage animation begins only after the
        // watched one ends.
        this.owner.playAnim(PlayerAnimation.ANIM_RAGE);
    }
}
