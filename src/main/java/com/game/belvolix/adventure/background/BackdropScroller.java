/*
 * Builds a set of scroll layers from a table of floats and runs them as two groups. load turns the
 * first table row into textures and hands each later row to a ScrollLayer, whose configure result
 * puts it in the near or the far group. update and reset reach every layer, while drawing is split
 * so the caller can render the near and far groups at different points. Until load has run, both
 * groups are empty and the other methods do nothing.
 */
package com.game.belvolix.adventure.background;

import android.annotation.SuppressLint;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class BackdropScroller {
    public static final float SCALE_ONE = 1.0f;
    // First row lists the texture ids; each further row configures one scroll layer
    private static final float[][] LAYER_SPEEDS = {new float[]{200.0f, 210.0f, 220.0f, 222.0f, 224.0f, 232.0f, 230.0f, 240.0f, 241.0f, 242.0f, 250.0f, 251.0f}, new float[]{0.075f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -645.0f}, new float[]{0.15f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -650.0f}, new float[]{0.4f, 1.0f, 0.0f, 0.0f, 2.0f, 0.0f, -640.0f, 3.0f, 707.0f, -640.0f, 4.0f, 1448.0f, -640.0f}, new float[]{0.6f, 1.0f, 0.0f, 0.0f, 5.0f, 0.0f, -190.0f, 6.0f, 895.0f, -191.0f}, new float[]{1.0f, 1.0f, 0.0f, 2.0f, 600.0f, 900.0f, 7.0f, -650.0f, 8.0f, -650.0f, 9.0f, -650.0f}, new float[]{1.0f, 1.0f, 1.0f, 0.0f, 10.0f, 0.0f, -650.0f, 11.0f, 1000.0f, -650.0f}};
    private Array<GameTexture> sprites = new Array<>();
    private Array<ScrollLayer> nearLayers = new Array<>();
    private Array<ScrollLayer> farLayers = new Array<>();

    /**
     * A null argument falls back to the built-in table. Each header id is truncated to int and
     * given a .png suffix, so 200.0f loads "200.png".
     */
    public void load(float[][] layerData) {
        if (layerData == null) {
            layerData = LAYER_SPEEDS;
        }
        this.sprites.clear();
        float[] layerHeader = layerData[0];
        for (float sprite : layerHeader) {
            this.sprites.add(TextureCache.getInstance().loadTexture(((int) sprite) + ".png"));
        }
        this.nearLayers.clear();
        // Both groups are emptied so that a second load replaces the layers instead of adding to
        // them.
        this.farLayers.clear();
        for (int layerIndex = 1; layerIndex < layerData.length; layerIndex++) {
            ScrollLayer layer = new ScrollLayer();
            // configure returns true only when the row's third value is exactly 0, and that sends
            // the layer to the near group.
            if (layer.configure(layerData[layerIndex], this.sprites)) {
                this.nearLayers.add(layer);
            } else {
                this.farLayers.add(layer);
            }
        }
    }

    public void update(float deltaTime) {
        for (int i = 0; i < this.nearLayers.size; i++) {
            this.nearLayers.get(i).update(deltaTime);
        }
        for (int i2 = 0; i2 < this.farLayers.size; i2++) {
            this.farLayers.get(i2).update(deltaTime);
        }
    }

    @SuppressLint("WrongCall")
    public void drawNearLayers(GLState glState, Camera camera) {
        for (int i = 0; i < this.nearLayers.size; i++) {
            // Every layer is drawn at scale 1.
            this.nearLayers.get(i).draw(glState, camera, 1.0f);
        }
    }

    @SuppressLint("WrongCall")
    public void drawFarLayers(GLState glState, Camera camera) {
        for (int i = 0; i < this.farLayers.size; i++) {
            this.farLayers.get(i).draw(glState, camera, 1.0f);
        }
    }

    /**
     * Clears each layer's recent-pick history and returns its scroll position to 0, without
     * reloading textures.
     */
    public void reset() {
        for (int i = 0; i < this.nearLayers.size; i++) {
            this.nearLayers.get(i).resetRecent();
        }
        for (int i2 = 0; i2 < this.farLayers.size; i2++) {
            this.farLayers.get(i2).resetRecent();
        }
    }
}
