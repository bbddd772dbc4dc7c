/*
 * Draws a four-layer scrolling background out of fixed image files. Each layer has its own speed
 * and its own share of the camera's vertical movement. update decreases one offset per layer and
 * counts down to the next appearance of a random midground piece. drawFarAndMid paints the far
 * image, then the current midground piece, then the back image, and drawFront paints the
 * foreground. load must run before the draw methods have sprites to paint, and reset puts the
 * offsets and the countdown back to their starting state.
 */
package com.game.belvolix.adventure.background;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.math.MathUtils;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParallaxBackground {
    private static final float SCALE = 2.0f;
    private static final int LAYER_BACK = 0;
    private static final int LAYER_MID = 1;
    private static final int LAYER_FRONT = 2;
    private static final int LAYER_FAR = 3;
    /**
     * Both arrays are indexed by the layer constants. OFFSETS sets what fraction of the camera's
     * vertical offset each layer follows.
     */
    private static final float[] SPEEDS = {1.1f, 0.6f, 0.5f, 0.4f};
    private static final float[] OFFSETS = {0.1f, 0.2f, 0.3f, 0.4f};
    private BaseSprite frontSprite;
    private BaseSprite backSprite;
    private BaseSprite farSprite;
    private BaseSprite[] midSprites;

    private int midIndex;
    private float nextMidDistance;
    /**
     * One offset per layer, all decreasing over time. drawLayer wraps the ones it draws.
     */
    private float[] layerOffsets = new float[SPEEDS.length];

    public ParallaxBackground() {
        reset();
    }

    public void load() {
        reset();
        VertexBufferObjectManager manager = RGame.vbo;
        this.backSprite = new BaseSprite(0.0f, 0.0f, TextureLoader.fromAsset("bg11.png"), manager);
        this.farSprite = new BaseSprite(0.0f, 0.0f, TextureLoader.fromAsset("bg02.png"), manager);
        this.frontSprite = new BaseSprite(0.0f, 0.0f, TextureLoader.fromAsset("fg1.png"), manager);
        // There are three pieces, named midground01 to midground03, which matches the random(0, 2)
        // pick in update.
        this.midSprites = new BaseSprite[3];
        for (int i = 0; i < this.midSprites.length; i++) {
            this.midSprites[i] = new BaseSprite(0.0f, 0.0f, TextureLoader.fromAsset("midground0" + (i + 1) + ".png"), manager);
            this.midSprites[i].setScale(SCALE);
            this.midSprites[i].setBlendingEnabled(false);
            this.midSprites[i].setScaleCenter(0.0f, 0.0f);
        }
        this.backSprite.setScaleCenter(0.0f, 0.0f);
        this.farSprite.setScaleCenter(0.0f, 0.0f);
        this.frontSprite.setScaleCenter(0.0f, 0.0f);
        this.backSprite.setScale(SCALE);
        this.farSprite.setScale(SCALE);
        this.frontSprite.setScale(SCALE);
        this.backSprite.setBlendingEnabled(false);
        this.farSprite.setBlendingEnabled(false);
        this.frontSprite.setBlendingEnabled(false);
    }

    public void reset() {
        for (int i = 0; i < this.layerOffsets.length; i++) {
            this.layerOffsets[i] = 0.0f;
        }
        // -1 means no midground piece is shown until the first countdown ends.
        this.midIndex = -1;
        // MathUtils.random(int, int) includes both ends.
        this.nextMidDistance = MathUtils.random(1200, 1800);
    }

    public void update(float deltaTime) {
        for (int i = 0; i < this.layerOffsets.length; i++) {
            this.layerOffsets[i] = this.layerOffsets[i] - (SPEEDS[i] * deltaTime);
        }
        // A random midground piece enters from the right edge once the countdown runs out
        this.nextMidDistance -= SPEEDS[LAYER_FRONT] * deltaTime;
        if (this.nextMidDistance < 0.0f) {
            this.nextMidDistance = MathUtils.random(1200, 1800);
            this.midIndex = MathUtils.random(0, 2);
            // Slot LAYER_FRONT holds the piece's x position, starting it at the right edge. No
            // drawLayer call uses that slot, so it keeps decreasing until the next spawn.
            this.layerOffsets[LAYER_FRONT] = RGame.CAMERA_WIDTH;
        }
    }

    public void drawFarAndMid(GLState pGLState, Camera pCamera) {
        // Center y minus half the height is the camera's minimum y.
        float centerDistance = pCamera.getCenterY() - (pCamera.getHeight() * 0.5f);
        // The far image is centered vertically at double size and follows 0.4 of the camera's
        // vertical offset.
        drawLayer(LAYER_FAR, this.farSprite, pGLState, pCamera, ((RGame.CAMERA_HEIGHT - (this.farSprite.getHeight() * SCALE)) * 0.5f) + (OFFSETS[LAYER_FAR] * centerDistance));
        if (this.midIndex >= 0) {
            // The piece is bottom-aligned: its doubled height is subtracted from the camera
            // height.
            this.midSprites[this.midIndex].setPosition(this.layerOffsets[LAYER_FRONT], (RGame.CAMERA_HEIGHT - (this.midSprites[this.midIndex].getHeight() * SCALE)) + (OFFSETS[LAYER_FRONT] * centerDistance));
            this.midSprites[this.midIndex].onDraw(pGLState, pCamera);
        }
        drawLayer(LAYER_MID, this.backSprite, pGLState, pCamera, ((RGame.CAMERA_HEIGHT - (this.backSprite.getHeight() * SCALE)) * 0.5f) + 10.0f + (OFFSETS[LAYER_MID] * centerDistance));
    }

    public void drawFront(GLState pGLState, Camera pCamera) {
        // The foreground uses offset slot 0, the fastest at 1.1, and a fixed y of -20 that ignores
        // camera movement.
        drawLayer(0, this.frontSprite, pGLState, pCamera, -20.0f);
    }

    // Tiles the sprite horizontally across the camera, starting at the layer's scroll offset
    private void drawLayer(int layer, BaseSprite layerSprite, GLState glState, Camera camera, float yOffset) {
        if (layerSprite != null) {
            // Each copy is placed one scaled width apart.
            float fLoopWidth = layerSprite.getWidth() * SCALE;
            // Example: a 400-wide sprite is 800 wide when scaled, so an offset of -810 becomes
            // -10.
            if (this.layerOffsets[layer] < (-fLoopWidth)) {
                this.layerOffsets[layer] = this.layerOffsets[layer] + fLoopWidth;
            }
            float offset = this.layerOffsets[layer];
            float endX = offset;
            glState.translateModelViewGLMatrixf(offset, yOffset, 0.0f);
            // With width 800, camera width 800 and offset -100, copies are drawn at -100, 700 and
            // 1500. endX then reaches 2300, which is at least 1600, and the loop stops.
            do {
                layerSprite.onDraw(glState, camera);
                endX += fLoopWidth;
                glState.translateModelViewGLMatrixf(fLoopWidth, 0.0f, 0.0f);
            } while (endX < (camera.getWidth() + fLoopWidth));
            // The matrix was moved by offset plus one width per copy, which equals endX, so this
            // undoes it without a push or pop.
            glState.translateModelViewGLMatrixf(-endX, -yOffset, 0.0f);
        }
    }
}
