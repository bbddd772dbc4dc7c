/*
 * When the watched animation finishes, switches the owner's rage animation front layer to the
 * "jump2" sequence. All other callbacks are empty.
 */
package com.game.belvolix.adventure.layer;

import com.belvolix.game.fw.sprite.AnimatedSprite2;

class JumpTriggerListener implements AnimatedSprite2.AnimationListener {
    /**
     * The owner's rageAnim field is read directly through package access.
     */
    final PandaRender owner;

    JumpTriggerListener(PandaRender owner) {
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
        // The front layer's current animation is stopped before "jump2" starts on it.
        this.owner.rageAnim.getFrontLayer().stopAnimation(14);
        this.owner.rageAnim.getFrontLayer().play("jump2", 0);
    }
}
