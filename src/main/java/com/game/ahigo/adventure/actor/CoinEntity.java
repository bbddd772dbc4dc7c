/*
 * Coin actor that animates from a shared frame clock and, once aimed at a target, flies straight
 * toward it at a fixed speed. The static tickFrameClock advances one frame index for all coins,
 * and each coin adds its own offset in onManagedUpdate to pick a texture from the arrays that
 * loadFrames must fill first. aimAtTarget sets a velocity and the homing flag, after which setX
 * calls are ignored and the coin moves only by that velocity. activate resets homing, collection
 * and velocity for reuse, and onHit marks the coin collected.
 */
package com.game.ahigo.adventure.actor;

import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.belvolix.adventure.panda.TextureActor;
import com.game.belvolix.adventure.physics.Border;
import com.game.belvolix.adventure.support.TextureCache;

/**
 * Adds homing functionality to regular coins.
 */
public class CoinEntity extends TextureActor {
    private static final int COIN_SPEED = 650;

    private static final byte TYPE_SMALL = 0;
    private static final byte TYPE_BIG = 1;

    private static final byte FRAME_COUNT = 6;
    /**
     * Filled by loadFrames; showFrame indexes these arrays, so loadFrames must run before any coin
     * shows a frame.
     */
    private static GameTexture[] smallFrames;
    private static GameTexture[] bigFrames;

    private static int frameIndex;
    private static float frameTimer;

    private boolean homing;

    private float velocityX;
    private float velocityY;
    private int frameOffset;
    private int frame;

    private byte bigType;

    private int coinValue;
    private int bonus;

    private boolean collected;

    public CoinEntity() {
        super(TextureCache.getInstance().getBush());
    }

    private void aimAt(float px, float py) {
        this.homing = true;

        Border b = getBorder();

        float cx = b.realX + (b.width * 0.5f);
        float cy = b.realY + (b.height * 0.5f);

        float dx = px - cx;
        float dy = py - cy;
        float ax = Math.abs(dx);
        float ay = Math.abs(dy);

        //  Normalise so that the larger axis moves at full speed.
        if (dx == 0) {
            dy /= ay;
        }
        else if (dy == 0) {
            dx /= ax;
        } else if (ax > ay) {
            // Example: dx = 30 and dy = -10 become 1 and -1/3, giving a velocity of 650 and about
            // -217; the larger axis always gets the full COIN_SPEED.
            dx /= ax;
            dy /= ax;
        } else {
            dx /= ay;
            dy /= ay;
        }

        velocityX = dx * COIN_SPEED;
        velocityY = dy * COIN_SPEED;
    }

    public boolean isCollected() {
        return this.collected;
    }

    private void setFrameOffset(int offset) {
        // Wraps the offset into 0..5, e.g. 8 becomes 2.
        this.frameOffset = offset % FRAME_COUNT;
    }

    private void showFrame(int frame) {
        this.frame = frame;

        if (this.bigType == TYPE_BIG) {
            setTexture(bigFrames[this.frame]);
        }
        else {
            setTexture(smallFrames[this.frame]);
        }
    }

    public void setCoinValue(int v) {
        this.coinValue = v;
    }

    public int getCoinValue() {
        return this.coinValue;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getBonus() {
        return this.bonus;
    }

    /**
     * Runs when the pool hands the coin out again, so isCollected still holds while it is being
     * released.
     */
    @Override
    public void activate() {
        super.activate();

        this.homing = false;
        this.collected = false;
        this.velocityX = this.velocityY = 0;
    }

    @Override
    public void onHit(BaseActor entity) {
        this.collected = true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (this.velocityX != 0 || this.velocityY != 0) {
            // Writes mX directly rather than through setX, so the coin keeps moving while homing
            // blocks setX.
            this.mX += this.velocityX * pSecondsElapsed;
            this.mY += this.velocityY * pSecondsElapsed;
        }

        // Shifts the shared index by this coin's offset, e.g. index 4 with offset 3 gives frame 1,
        // so coins with different offsets do not flip in step.
        int newFrame = (frameIndex + frameOffset) % FRAME_COUNT;

        if (frame != newFrame) {
            showFrame(newFrame);
        }
    }

    @Override
    public void setX(float value) {
        // Once aimed, outside calls cannot reposition the coin horizontally; activate clears
        // homing, so a reused coin accepts positions again.
        if (homing == false) {
            super.setX(value);
        }
    }

    @Override
    public void applyConfig(Item settings) {
        super.applyConfig(settings);

        // The level item's height value is reused as the animation offset.
        setFrameOffset((int) settings.getHeight());
        showFrame(0);
    }

    @Override
    protected void applyDef(ObjectDef settings) {
        // The match ignores case; any other sprite name uses the small frames, and showFrame reads
        // the type chosen here.
        if (settings.getSpriteName().equalsIgnoreCase("big_coin") == true) {
            this.bigType = TYPE_BIG;
        }
        else {
            this.bigType = TYPE_SMALL;
        }
    }

    public void aimAtTarget(BaseActor target) {
        Border mods = target.getBorder();

        float px = mods.realX;
        // Aims at the target's left edge, at its vertical centre.
        float py = mods.realY + (mods.height * 0.5f);
        aimAt(px, py);
    }

    public static void loadFrames() {
        smallFrames = new GameTexture[FRAME_COUNT];
        bigFrames = new GameTexture[smallFrames.length];

        for (int i=0; i<bigFrames.length; i++) {
            smallFrames[i] = TextureCache.getInstance().loadTexture("coin_" + (i+1) + ".png");
            bigFrames[i] = TextureCache.getInstance().loadTexture("big_coin_" + (i+1) + ".png");
        }
    }

    public static void tickFrameClock(float seconds) {
        frameTimer += seconds;

        // At most one frame step per call; the excess over 0.1 s is kept, so 0.13 s advances once
        // and leaves 0.03 s toward the next step.
        if (frameTimer > 0.1f) {
            frameTimer -= 0.1f;

            frameIndex++;

            if (frameIndex >= FRAME_COUNT) {
                frameIndex = 0;
            }
        }
    }
}
