/*
 * Moves one background layer left at its own speed and draws it in one of three ways. configure
 * reads speed, y factor, near flag, mode and tile entries out of a float row. In random-tile mode,
 * update spawns pooled sprites past the right edge and returns each one to the pool once it leaves
 * on the left. The other modes repeat a fixed row of tiles every totalWidth, either wrapping
 * endlessly or stopping where the row's end meets the camera's right edge. Every draw shifts y by
 * the layer's y factor times the camera's minimum y.
 */
package com.game.belvolix.adventure.background;

import com.belvolix.game.fw.activity.RGame;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.graphics.ShapeItem;
import com.game.belvolix.adventure.pool.ShapeManager;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.util.GLState;

public class ScrollLayer {
    /**
     * These values are read from data[3]. Any other mode, such as 0, wraps the tile row endlessly.
     */
    private static final int MODE_STOP_AT_END = 1;
    private static final int MODE_RANDOM_TILES = 2;

    class LayerTile {
        float offsetX;
        float offsetY;
        GameTexture region;

        LayerTile() {
        }
    }

    private int mode;
    private float scrollX;
    private float totalWidth;
    private float nextTileX;
    private float minGap;
    private float maxGap;
    private Array<LayerTile> tiles = new Array<>();
    private Array<ShapeItem> activeSprites = new Array<>();
    private Array<Integer> candidateIndices = new Array<>();
    /**
     * Holds the last two picked tile indices, oldest first; -1 marks an empty slot.
     */
    private int[] recentIndices = new int[2];
    private float speed = 1.0f;
    private float yScale = 1.0f;

    // Data: speed, y factor, near flag (0 = near), mode, then tile entries
    public boolean configure(float[] data, Array<GameTexture> sprites) {
        boolean near = false;
        resetRecent();
        this.tiles.clear();

        this.speed = data[0];
        this.yScale = data[1];
        if (data[2] == 0.0f) {
            near = true;
        }
        this.mode = (int) data[3];

        // Random-mode entries are (sprite, y) pairs after minGap and maxGap; the other modes use
        // (sprite, x, y) triples.
        if (this.mode == MODE_RANDOM_TILES) {
            this.minGap = data[4];
            this.maxGap = data[5];
            int i = 6;
            while (i < data.length) {
                int spriteIdx = (int) data[i];
                float y = data[i + 1];
                LayerTile tile = new LayerTile();
                tile.offsetX = 0.0f;
                // Stored coordinates are half of the values in the row.
                tile.offsetY = y * 0.5f;
                tile.region = sprites.get(spriteIdx);
                this.tiles.add(tile);
                i += 2;
            }
            // Starting at the right edge makes the first update spawn a tile at once.
            this.nextTileX = RGame.CAMERA_WIDTH;
            this.totalWidth = 0.0f;
        } else {
            int i = 4;
            while (i < data.length) {
                int spriteIdx = (int) data[i];
                float x = data[i + 1];
                float y = data[i + 2];
                LayerTile tile = new LayerTile();
                tile.offsetX = x * 0.5f;
                tile.offsetY = y * 0.5f;
                tile.region = sprites.get(spriteIdx);
                this.tiles.add(tile);
                // totalWidth ends as the right edge of the last entry. For example, x values 0,
                // 707 and 1448 become 0, 353.5 and 724, so totalWidth is 724 plus the width of the
                // last sprite.
                this.totalWidth = tile.offsetX + tile.region.getRegion().getWidth();
                i += 3;
            }
            this.totalWidth *= 1.0f;
        }
        return near;
    }

    public void resetRecent() {
        for (int i = 0; i < this.recentIndices.length; i++) {
            this.recentIndices[i] = -1;
        }
        // Also zeroes scrollX, so configure starts every layer at its origin.
        this.scrollX = 0.0f;
    }

    public void update(float deltaTime) {
        float step = this.speed * deltaTime;
        this.scrollX -= step;

        if (this.mode == MODE_RANDOM_TILES) {
            this.nextTileX -= step;
            // A spawn happens each time the next slot has scrolled to or past the right edge.
            if (this.nextTileX <= RGame.CAMERA_WIDTH) {
                // Pick a random tile that was not among the most recent ones
                this.candidateIndices.clear();
                for (int i = 0; i < this.tiles.size; i++) {
                    boolean valid = true;
                    for (int j = 0; j < this.recentIndices.length; j++) {
                        if (i == this.recentIndices[j]) {
                            valid = false;
                        }
                    }
                    if (valid) this.candidateIndices.add(i);
                }

                ShapeItem sprite = ShapeManager.getInstance().acquire();
                int idx = 0;
                if (this.candidateIndices.size > 0) {
                    // Example with three tiles: the first pick comes from all three. After picks 1
                    // and then 0, the history is [1, 0], and only tile 2 remains a candidate. If
                    // nothing qualifies, tile 0 is used.
                    idx = this.candidateIndices.get(MathUtils.random(this.candidateIndices.size - 1));
                }
                LayerTile tile = this.tiles.get(idx);

                sprite.setTexture(tile.region);
                sprite.setScaleCenter(0.0f, 0.0f);
                sprite.setScale(1.0f);
                sprite.setPosition(this.nextTileX, (RGame.CAMERA_HEIGHT + (tile.offsetY * 1.0f)));
                sprite.setBlendingEnabled(false);
                this.activeSprites.add(sprite);

                // The next slot lies one sprite width plus a random gap between minGap and maxGap
                // past this sprite.
                this.nextTileX += (sprite.getWidth() + MathUtils.random(this.minGap, this.maxGap));
                // The history shifts left, dropping the oldest pick and appending the newest.
                for (int i = 0; i < this.recentIndices.length - 1; i++) {
                    this.recentIndices[i] = this.recentIndices[i + 1];
                }
                this.recentIndices[this.recentIndices.length - 1] = idx;
            }

            // The loop walks backwards so that removing an entry does not skip the next one.
            for (int i = this.activeSprites.size - 1; i >= 0; i--) {
                ShapeItem sprite = this.activeSprites.get(i);
                sprite.setX(sprite.getX() - step);
                // A sprite is released only after it has fully left the left edge.
                if (sprite.getX() <= (-sprite.getWidthScaled())) {
                    ShapeManager.getInstance().release(sprite);
                    this.activeSprites.removeValue(sprite, true);
                }
            }
        }
    }

    public void draw(GLState glState, Camera camera, float scale) {
        glState.pushModelViewGLMatrix();

        if (this.mode == MODE_STOP_AT_END) {
            // Example: with camera width 800 and totalWidth 1000, scrollX stops at -200, so the
            // row's end stays on the right edge.
            if (this.scrollX + this.totalWidth < camera.getWidth()) {
                this.scrollX = camera.getWidth() - this.totalWidth;
            }
        } else if (this.scrollX <= (-this.totalWidth)) {
            this.scrollX += this.totalWidth;
        }

        float yOffset = camera.getCenterY() - (camera.getHeight() * 0.5f);
        if (this.mode == MODE_RANDOM_TILES) {
            for (int i = this.activeSprites.size - 1; i >= 0; i--) {
                ShapeItem sprite = this.activeSprites.get(i);
                if (sprite.getX() <= camera.getWidth()) {
                    float originalY = sprite.getY();
                    // The y shift is applied only for this draw and then undone, so the stored
                    // positions stay unshifted and update keeps working from them.
                    sprite.setY(originalY + (this.yScale * yOffset));
                    sprite.onDraw(glState, camera);
                    sprite.setY(originalY);
                }
            }
        } else {
            float currentX = this.scrollX;
            glState.scaleModelViewGLMatrixf(scale, scale, 0);
            float totalDrawnWidth = 0.0f;

            // The tile row is repeated every totalWidth until the last tile's x reaches the camera
            // width.
            while (totalDrawnWidth < camera.getWidth()) {
                for (int i = 0; i < this.tiles.size; i++) {
                    LayerTile tile = this.tiles.get(i);
                    totalDrawnWidth = currentX + (tile.offsetX * scale);
                    // Tiles that lie wholly left of 0 or start at or past the camera width are
                    // skipped.
                    if ((totalDrawnWidth + (tile.region.getRegion().getWidth() * scale)) >= 0.0f &&
                            totalDrawnWidth < camera.getWidth()) {
                        // Both coordinates are divided by scale because the matrix has already
                        // been scaled.
                        drawTile(totalDrawnWidth / scale,
                                ((RGame.CAMERA_HEIGHT + (tile.offsetY * scale)) + (this.yScale * yOffset)) / scale,
                                tile.region, glState, scale);
                    }
                }
                currentX += this.totalWidth;
            }
        }

        glState.popModelViewGLMatrix();
    }

    public void drawTile(float x, float y, GameTexture region, GLState glState, float scale) {
        glState.translateModelViewGLMatrixf(x, y, 0.0f);
        region.getRegion().getTexture().bind(glState);
        region.bind(glState, PositionTextureCoordinatesShaderProgram.getInstance());
        region.draw(5, 4);
        region.unbind(glState, PositionTextureCoordinatesShaderProgram.getInstance());
        // Translating back restores the matrix for the next tile.
        glState.translateModelViewGLMatrixf(-x, -y, 0.0f);
    }
}
