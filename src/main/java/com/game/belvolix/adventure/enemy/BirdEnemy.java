/*
 * Drives a diving bird. checkAttack arms a random countdown once the bird is on screen, and
 * onManagedUpdate counts it down. When it expires, onManagedUpdate computes a clamped vertical
 * dive offset and steers a leftward swoop that speeds up until the bird passes the target. The
 * target field switches this logic on and off, and reset2 clears it. Position changes come from
 * velocityX/velocityY and are applied each frame only while isMoving is true.
 */
package com.game.belvolix.adventure.enemy;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.ahigo.adventure.scene.GameScene;

import org.andengine.util.math.MathUtils;

public class BirdEnemy extends AnimatedEnemy {

    private BaseActor target;
    private float attackDelay;

    private float targetX;
    private float targetY;
    private float diveTimer;
    private float diveDuration;

    @Override
    public void applyConfig(Item data) {
        super.applyConfig(data);
        setSpeed(0.0f);
        animation.getBody().setAnimation("flap");
        animation.getBody().setSpeed(animation.getBody().getSpeed());

        this.attackDelay = 0.0f;
        setY(100.0f);
        this.target = null;
        this.attacking = false;

        Logger.log("BirdAttack::init() -------------------->>>");
    }

    @Override
    public void checkAttack(BaseActor target) {
        if (!isMoving() && getX() < RGame.CAMERA_WIDTH - 104.0f) {
            setMoving(true);
            this.target = target;
            // The random factor is scaled by screen height over game speed, so a faster game
            // attacks sooner: factor 2.5 at speed 500 gives CAMERA_HEIGHT / 200 seconds.
            this.attackDelay = MathUtils.random(1.75f, 3.25f) * RGame.CAMERA_HEIGHT / GameScene.speed;
            Logger.log("BirdAttack::checkAttack() - delayTimeToAttack = ", attackDelay);
        }
    }

    @Override
    public void reset2() {
        // A null target skips the whole countdown and dive block in onManagedUpdate.
        this.target = null;
    }

    @Override
    protected void attack(BaseActor target) {
        animation.getBody().setAnimation("attack");
        float deltaX = target.getX() - getX();
        float deltaY = target.getY() + target.getHeight() * 0.5f - getY();
        float vector = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        setVelocity(250.0f * deltaX / vector, 250.0f * deltaY / vector);
        setSpeed(MathUtils.radToDeg(MathUtils.atan2(deltaY, deltaX)) + 180.0f);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        float rotate = 0.0f;
        super.onManagedUpdate(pSecondsElapsed);
        if (isMoving()) {
            // This step uses the velocity set on the previous frame, because the dive code below
            // only sets velocity for the next step.
            setPosition(getX() + this.velocityX * pSecondsElapsed, getY() + this.velocityY * pSecondsElapsed);
        }
        if (this.target != null) {
            if (this.attackDelay > 0.0f) {
                this.attackDelay -= pSecondsElapsed;
                // Afterwards attackDelay stays at or below zero, so this setup does not repeat
                // until checkAttack arms a new delay.
                if (this.attackDelay <= 0.0f) {
                    this.attacking = true;

                    this.diveTimer = 0.0f;
                    // targetX is the target's right edge. targetY is the offset from the bird's
                    // vertical centre to a point 70% down the target: target y 300 and height 100,
                    // with bird y 100 and height 60, give 370 - 100 - 30 = 240, which is clamped
                    // to 144.
                    this.targetX = this.target.getX() + this.target.getWidth();
                    this.targetY = this.target.getY() + this.target.getHeight() * 0.7f - this.mY - this.height * 0.5f;

                    // keep the vertical dive offset within a fixed band
                    if (this.targetY < -72.0f) {
                        this.targetY = -72.0f;
                    } else if (this.targetY > 144.0f) {
                        this.targetY = 144.0f;
                    }

                    animation.getBody().setSpeed((int) (animation.getBody().getSpeed() * 1.2f));
                    // A faster game dives quicker: speed 250 gives 0.7 s, and speed 1000 gives 0.4
                    // s, which is raised to the 0.5 s floor.
                    this.diveDuration = 0.8f - GameScene.speed / 2500.0f;
                    if (this.diveDuration < 0.5f) {
                        this.diveDuration = 0.5f;
                    }
                }
            }
            if (this.attacking) {
                // The dive ends once the bird's horizontal centre is left of the target's right
                // edge.
                if (this.targetX > this.mX + (this.width * 0.5f)) {
                    this.attacking = false;
                } else {
                    this.diveTimer += pSecondsElapsed;

                    float moveX = -500.0f * this.diveTimer;
                    float moveY = 0.0f;
                    // vertical speed falls off linearly until the dive duration has passed
                    if (this.diveTimer < this.diveDuration) {
                        // 2·targetY·(D − t)/D² integrates to exactly targetY over 0..D, so the
                        // bird moves about targetY vertically in total, fastest at the start.
                        moveY = (this.targetY * 2.0f * (this.diveDuration - this.diveTimer)) / (this.diveDuration * this.diveDuration);
                    }

                    // The angle is taken against a fixed horizontal component of -1000, so moveY 0
                    // gives 180 + 180 = 360 degrees.
                    rotate = MathUtils.radToDeg(MathUtils.atan2(moveY, -1000.0f)) + 180.0f;

                    setVelocity(moveX, moveY);
                    setRotation(rotate);
                }
            }
        }
    }

    @Override
    public void setX(float pX) {
        // During the countdown, setX calls are ignored; once attackDelay is zero or below they
        // apply again.
        if (this.attackDelay > 0) return;
        super.setX(pX);
    }

}
