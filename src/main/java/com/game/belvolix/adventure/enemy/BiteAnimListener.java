/*
 * Follows a BiteEnemy's attack clip. On a loop whose old frame index is past 0, it marks a
 * not-yet-moving owner as moving. When the clip ends, it sets the owner's attackFinished flag.
 * Start and frame events are ignored.
 */
package com.game.belvolix.adventure.enemy;

import com.game.belvolix.adventure.graphics.NameFormatter;

class BiteAnimListener implements NameFormatter.AnimationListener {

    final BiteEnemy owner;

    BiteAnimListener(BiteEnemy owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(NameFormatter animatedSprite, int initialLoopCount) {

    }

    @Override
    public void onFrame(NameFormatter animatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

    }

    @Override
    public void onLoop(NameFormatter animatedSprite, int pLoopNumber, int pOldFrameIndex) {
        if (!this.owner.isMoving()) {
            if (pOldFrameIndex > 0) {
                this.owner.setMoving(true);
            }
        }
    }

    @Override
    public void onEnd(NameFormatter animatedSprite) {
        this.owner.setAttackFinished(true);
    }

}
