/*
 * A stationary enemy that throws an attached Pendulum at the target. checkAttack starts the attack
 * once the target is close enough, and the listener calls releaseProjectile at the right frame.
 * releaseProjectile launches the projectile and then drops it, so each attached one is thrown at
 * most once. isLocked gives the enemy an upward kick that onManagedUpdate turns into a gravity
 * fall.
 */
package com.game.belvolix.adventure.enemy;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.SoundManager;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.objects.Pendulum;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.ahigo.adventure.scene.GameScene;

public class MonkeyEnemy extends AnimatedEnemy {

    private static final int HIT_FRAMES = 8;

    private BaseActor target;
    private Pendulum projectile;
    boolean projectileReleased;

    @Override
    public void applyConfig(Item data) {
        super.applyConfig(data);
        setSpeed(0);
        animation.getBody().setAnimation("idle");
        // Clearing the flag lets the listener release a projectile during the next attack.
        this.projectileReleased = false;
        this.target = null;

        Logger.log("Monkey::init() ------>>>> ");
    }

    @Override
    public void checkAttack(BaseActor target) {
        // park an unused projectile far above the screen
        if (projectile != null && !projectile.isShown()) {
            projectile.setPosition(getX(), -5000);
        }
        if (isMoving()) return;
        // The trigger distance grows with game speed: 575 at speed 250 and 725 at speed 400.
        if (getX() - target.getX() > 575.0f + (GameScene.speed - 250.0f)) return;
        setMoving(true);
        attack(target);
    }

    @Override
    protected void attack(BaseActor target) {
        this.target = target;
        animation.getBody().playWithListener("attack", 0, new MonkeyAnimListener(this));
    }

    @Override
    public boolean isLocked() {
        SoundManager.play(19);
        animation.getBody().playOnce("die", 0);
        velocityY = -450.0f;
        setShown(false);
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Gravity runs only after isLocked sets a nonzero velocityY; 0.25 s after the -450 kick it
        // is -150.
        if (velocityY != 0) {
            velocityY += 1200.0f * pSecondsElapsed;
            translateY(velocityY * pSecondsElapsed);
        }
    }

    @Override
    protected void setMoving(boolean moving) {
        super.setMoving(moving);
    }

    public void attachProjectile(Pendulum projectile) {
        this.projectile = projectile;
        // The projectile waits half a screen past the right edge, hidden, until it is released.
        this.projectile.setX(RGame.CAMERA_WIDTH * 1.5f);
        this.projectile.setShown(false);
    }

    final void releaseProjectile() {
        if (this.target != null && this.projectile != null) {
            float ownX = animation.getBody().getX();
            float ownY = animation.getBody().getY();
            // The throw point is the animation body's offset plus the enemy position, shifted 37
            // left and 100 lower in y.
            projectile.setPosition(ownX + getX() - 37, ownY + getY() - 100);
            projectile.setVelocity(-150.0f, 0);
            projectile.setShown(true);
            // With the reference gone, later releases do nothing until attachProjectile supplies a
            // new projectile.
            projectile = null;
        }

    }
}
