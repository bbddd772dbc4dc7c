/*
 * Runs an enemy leftward under gravity, landing on pickup platforms below it. The variant depends
 * on whether the animation has an idle clip: with one, the enemy waits until the target is within
 * 350 horizontally; without one, it runs from configuration. Horizontal speed comes from
 * onRightEdge. Each frame, onManagedUpdate adds gravity, sweeps the vertical step against
 * platforms, applies it through steer, then moves sideways. The sweep result and platform list are
 * static, shared by all instances and reset every frame.
 */
package com.game.belvolix.adventure.enemy;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SoundManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.drop.DropChain;
import com.game.belvolix.adventure.drop.DropStrip;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.belvolix.adventure.physics.Border;
import com.game.belvolix.adventure.physics.SweepResult;
import com.game.belvolix.adventure.pool.EffectPoolManager;
import com.game.belvolix.adventure.pool.PickupManager;

public class ChaserEnemy extends AnimatedEnemy {

    protected static SweepResult movement;

    private static Array<DropStrip> platformsBelow;

    private static final int VARIANT_LEFT = 0;
    private static final int VARIANT_RIGHT = 1;

    private float chaseRange;

    /**
     * chaseSpeed is zero until onRightEdge runs; attack and the prepare listener copy it into
     * velocityX.
     */
    float chaseSpeed;
    private float baseSpeed;

    private boolean splashReady;
    private int variant;

    private float extraSpeed;
    private boolean landed;
    /**
     * speedScale is set to 1 in the constructor and multiplies gravity in onManagedUpdate.
     */
    protected float speedScale;

    public ChaserEnemy() {
        this.speedScale = 1.0f;
        if (movement == null) {
            movement = new SweepResult();
        }
    }

    @Override
    public void applyConfig(Item data) {
        super.applyConfig(data);
        if (animation.getBody().hasAnimation("idle")) {
            this.baseSpeed = -150.0f;
            animation.getBody().setAnimation("idle");
            this.chaseRange = 350.0f;
            setMoving(false);
            variant = VARIANT_RIGHT;
        } else {
            this.baseSpeed = -80.0f;
            setMoving(true);
            // attack does not read its target, so null is accepted here.
            attack(null);
            variant = VARIANT_LEFT;
        }

        this.splashReady = true;
        this.landed = false;
    }

    @Override
    public void checkAttack(BaseActor target) {
        // The no-idle variant is already moving from applyConfig, so its chaseRange of 0 is not
        // consulted while it keeps moving.
        if (!isMoving() && getX() - target.getX() < this.chaseRange) {
            setMoving(true);
            attack(target);
        }
    }

    @Override
    protected void attack(BaseActor target) {
        if (animation.getBody().hasAnimation("prepare")) {
            animation.getBody().playWithListener("prepare", 0, new ChaserAnimListener(this));
        } else {
            this.velocityX = chaseSpeed;
            animation.getBody().setAnimation("attack");
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Gravity is 1200 units/s² times speedScale, so at 60 frames per second one frame adds 20
        // to velocityY.
        this.velocityY += 1200.0f * speedScale * pSecondsElapsed;
        float moveY = velocityY * pSecondsElapsed;

        movement.setBlocked(false);
        movement.setPoint(0, moveY);

        if (isShown()) {
            // only platforms below this enemy can stop its fall
            Array<DropStrip> platforms = PickupManager.getInstance().getObjects();
            if (platformsBelow == null) {
                platformsBelow = new Array<DropStrip>();
            }
            // The shared list is rebuilt each frame with only the platforms whose y exceeds this
            // enemy's y.
            platformsBelow.clear();
            for (int i = 0; i < platforms.size; i++) {
                DropStrip platf = platforms.get(i);
                if (platf.getY() > getY()) {
                    platformsBelow.add(platf);
                }
            }
            movement = Border.sweepAlongAxis(this, false, platformsBelow, movement, true);
        }
        steer(moveY);

        // A block with hitY of zero or more counts as landing: falling stops, and the landing
        // sound plays once per touchdown, only when x is within the camera width. Any unblocked
        // frame re-arms it.
        if (movement.isBlocked()) {
            if (movement.hitY >= 0) {
                velocityY = 0;
                if (landed == false) {
                    landed = true;
                    if (mX <= RGame.CAMERA_WIDTH) {
                        SoundManager.play(24);
                    }
                }
            }
        } else {
            landed = false;
        }

        translateX(velocityX * pSecondsElapsed);

        // The splash plays once when y goes below CAMERA_HEIGHT - 64, and it re-arms only after
        // the enemy is back above that line.
        if (getY() > RGame.CAMERA_HEIGHT - 64) {
            if (splashReady) {
                EffectPoolManager.getInstance().playSplash(getX() + getWidth() * 0.5f);
                splashReady = false;
            }
        } else {
            splashReady = true;
        }
    }

    @Override
    public void onRightEdge(float speed) {
        // This scales the base speed to game speed, so -150 at speed 500 gives -300. A waiting
        // enemy keeps velocityX until its attack starts.
        this.chaseSpeed = baseSpeed * speed / 250.0f;
        if (isMoving()) {
            velocityX = chaseSpeed;
        }
    }

    @Override
    public boolean isLocked() {
        // This plays sound 20 and the one-shot die clip, kicks the enemy upward at 450 to 550,
        // stops horizontal motion and hides it. Because it is hidden, later frames skip the
        // platform sweep, so no platform stops its fall.
        SoundManager.play(20);
        animation.getBody().playOnce("die", 0);
        velocityY = -MathUtils.random(450, 550);
        velocityX = 0;
        setShown(false);
        return true;
    }

    public boolean isVariantLeft() {
        return variant == VARIANT_LEFT;
    }

    private void steer(float moveY) {
        // A block by a DropChain the enemy actually collides with moves it by hitY and triggers
        // the chain. Otherwise the block is dropped and the full step moveY applies. A block by
        // any other target leaves y unchanged, and an unblocked sweep moves the enemy by hitY.
        if (movement.isBlocked()) {
            if (movement.hitTarget instanceof DropChain) {
                DropChain chain = (DropChain) movement.hitTarget;
                if (chain.collides(this)) {
                    translateY(movement.hitY);
                    chain.triggerNearest(this, true);
                } else {
                    movement.setBlocked(false);
                    translateY(moveY);
                }
            }
        } else {
            translateY(movement.hitY);
        }
    }

}
