/*
 * Draws the bush texture as a strip that repeats horizontally and slides left with the scene
 * speed. applyConfig sizes the actor from its object definition and hides it. setEnabledFlag(true)
 * shows it and freezes its position, because the overridden setters ignore moves while that flag
 * is set. Each update advances a wrapping scroll offset, and each draw repeats the texture from
 * that offset across the camera width.
 */
package com.game.belvolix.adventure.background;

import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.TextureActor;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class GroundScroller extends TextureActor {
    /**
     * The field is static, so every instance shares it. onManagedUpdate overwrites it each frame
     * from the scene speed, so a value set through setScrollSpeed lasts only until the next
     * update.
     */
    private static float scrollSpeed = 0.0f;
    private boolean blocked;
    private float baseWidth;
    private float scrollOffset;

    public GroundScroller() {
        super(TextureCache.getInstance().getBush());
    }

    /**
     * true makes the strip visible and locks its position; false hides it and lets it move again.
     */
    public GroundScroller setEnabledFlag(boolean enabled) {
        this.blocked = enabled;
        if (this.blocked) {
            setVisible(true);
        } else {
            setVisible(false);
        }
        return this;
    }

    public void setBaseWidth(float width) {
        this.baseWidth = width;
    }

    public void setScrollSpeed(float speed) {
        scrollSpeed = speed;
    }

    /**
     * Falls back to the actor width when there is no texture region.
     */
    private float getTileWidth() {
        if (getTextureRegion() != null) {
            return getTextureRegion().getWidth();
        }
        return super.getWidth();
    }

    @Override
    public void applyConfig(Item item) {
        super.applyConfig(item);
        // The width is the definition's width times the item's width, for example 64 × 3 = 192.
        this.mWidth = ObjectDef.findById(getTypeId()).getWidth() * item.getWidth();
        this.blocked = false;
        reset();
        setBaseWidth(getWidth());
        setVisible(false);
    }

    @Override
    public void setX(float newX) {
        if (!this.blocked) {
            super.setX(newX);
        }
    }

    @Override
    public void setY(float newY) {
        if (!this.blocked) {
            super.setY(newY);
        }
    }

    @Override
    public void setPosition(float newX, float newY) {
        if (!this.blocked) {
            super.setPosition(newX, newY);
        }
    }

    @Override
    protected void onManagedUpdate(float deltaTime) {
        super.onManagedUpdate(deltaTime);
        // Example: a scene speed of 100 with deltaTime 0.1 gives a speed of -125, which moves the
        // offset by -12.5.
        scrollSpeed = (-GameScene.speed) - 25.0f;
        this.scrollOffset += scrollSpeed * deltaTime;
        // Adding one tile width once the offset passes a full tile keeps the value near zero,
        // while the tiles stay aligned.
        if (this.scrollOffset <= (-getTileWidth())) {
            this.scrollOffset += getTileWidth();
        }
    }

    @Override
    protected void onManagedDraw(GLState glState, Camera camera) {
        glState.pushModelViewGLMatrix();
        getTextureRegion().getTexture().bind(glState);

        float pos = this.scrollOffset;
        float step = getTileWidth();
        float size = this.baseWidth;
        float limit = 1.0f * camera.getWidth();

        // Repeat the texture from the scroll offset until the camera width is covered
        glState.translateModelViewGLMatrixf(pos, getY(), 0.0f);
        // The do-while draws at least one tile. With a step of 100, an offset of -40 and a camera
        // width of 800, tiles land at -40, 60 … 760, which is nine tiles, and the loop stops when
        // pos reaches 860.
        do {
            if (this.scrollOffset >= (-step)) {
                drawTile(glState, camera);
                glState.translateModelViewGLMatrixf(step, 0.0f, 0.0f);
            }
            pos += step;
        } while (pos <= limit);

        // The push and pop keep the per-tile translations from leaking into later draws.
        glState.popModelViewGLMatrix();
    }

    @Override
    public void reset() {
        super.reset();
        this.scrollOffset = 0.0f;
    }

    private void drawTile(GLState glState, Camera camera) {
        getVertexBufferObject().bind(glState, getShaderProgram());
        getVertexBufferObject().draw(5, 4);
        getVertexBufferObject().unbind(glState, getShaderProgram());
    }
}
