/*
 * Releases a MonkeyEnemy's projectile during its attack clip. The release happens on the first
 * loop event whose old frame index is 8 or more, or at the clip's end if no such event came. The
 * shared projectileReleased flag makes it fire at most once per attack. At the end, the owner
 * returns to its idle clip.
 */
package com.game.belvolix.adventure.enemy;

import com.game.belvolix.adventure.graphics.NameFormatter;

class MonkeyAnimListener implements NameFormatter.AnimationListener {

    final MonkeyEnemy owner;

    MonkeyAnimListener(MonkeyEnemy owner) {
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
        if (pOldFrameIndex >= 8 && owner.projectileReleased == false) {
            owner.projectileReleased = true;
            owner.releaseProjectile();
        }
    }

    @Override
    public void onEnd(NameFormatter animatedSprite) {
        if (owner.projectileReleased == false) {
            owner.projectileReleased = true;
            owner.releaseProjectile();
        }
        owner.animation.getBody().setAnimation("idle");
    }
}
