/*
 * Starts a ChaserEnemy's run when its prepare clip ends: the owner's velocityX becomes its current
 * chaseSpeed and the attack clip plays. Start, frame and loop events are ignored.
 */
package com.game.belvolix.adventure.enemy;

import com.game.belvolix.adventure.graphics.NameFormatter;

class ChaserAnimListener implements NameFormatter.AnimationListener {

    final ChaserEnemy owner;

    ChaserAnimListener(ChaserEnemy owner) {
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

    }

    @Override
    public void onEnd(NameFormatter animatedSprite) {
        this.owner.velocityX = this.owner.chaseSpeed;
        this.owner.animation.getBody().setAnimation("attack");
    }

}
