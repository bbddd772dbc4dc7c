/*
 * An enemy that waits in its idle clip at y 278, with active2 cleared, and bites when the target's
 * border comes within reach in front of it. Once a bite starts, attacking stays true and blocks
 * further checks until applyConfig clears it. Meanwhile its listener reports progress through the
 * moving and attackFinished flags.
 */
package com.game.belvolix.adventure.enemy;

import com.belvolix.game.fw.util.SoundManager;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.belvolix.adventure.physics.Border;

public class BiteEnemy extends AnimatedEnemy {

    private static final int OFFSCREEN_X = 212;

    private boolean attackFinished;

    public boolean isAttackFinished() {
        return attackFinished;
    }

    public void setAttackFinished(boolean attackFinished) {
        this.attackFinished = attackFinished;
    }

    @Override
    public void applyConfig(Item data) {
        super.applyConfig(data);
        setSpeed(0.0f);
        this.attacking = false;
        animation.getBody().setAnimation("idle");
        setActive2(false);
        setY(278.0f);
        this.attackFinished = false;
    }

    @Override
    public void checkAttack(BaseActor target) {
        if (this.attacking || isMoving()) return;

        Border ownBorder = getBorder();
        float myX = ownBorder.realX;
        float myY = ownBorder.realY;
        float myWidth = ownBorder.width;
        float nearReach = 0.5f * myWidth;
        float farReach = 0.75f * myWidth;

        Border targetBorder = target.getBorder();
        float targetX = targetBorder.realX;
        float targetY = targetBorder.realY;
        float targetBottom = targetY + targetBorder.height;

        float xRel = targetX - myX;
        // yRel is this enemy's border y minus the bottom edge of the target's border.
        float yRel = myY - targetBottom;

        // the farther the target is horizontally, the larger the vertical gap that still triggers a bite
        if (xRel <= myWidth) {
            if (xRel >= farReach && yRel <= 100.0f) {
                attack(target);
            } else if (xRel >= nearReach && yRel <= 25.0f) {
                attack(target);
            }
        }
    }

    @Override
    protected void attack(BaseActor target) {
        // attacking is set before the clip starts, so checkAttack's early return blocks a second
        // bite.
        this.attacking = true;
        SoundManager.play(38);
        animation.getBody().playWithListener("attack", 0, new BiteAnimListener(this));
    }

    @Override
    public boolean isOffscreenLeft(float x) {
        // The enemy counts as off the left side only once x is below -212, so x -200 still counts
        // as on screen.
        return x < -OFFSCREEN_X;
    }
}
