/*
 * Builds a ground platform out of a tiled middle strip and optional left and right end-cap
 * sprites. setRegion loads textures from an object definition and takes end caps from, or returns
 * them to, the shared ShapeManager pool. setEntity attaches each piece to a root entity once.
 * layoutSprites sizes the strip to a platform and places the caps at its two ends.
 */
package com.game.belvolix.adventure.layer;

import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.layer.GroundStrip;
import com.game.belvolix.adventure.graphics.ShapeItem;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.belvolix.adventure.pool.ShapeManager;
import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.entity.IEntity;

public class GroundPanel extends LayeredBase {
    private ShapeItem leftSprite;
    private GroundStrip mainSprite;
    private ShapeItem rightSprite;

    public GroundStrip getMainSprite() {
        return this.mainSprite;
    }

    @Override
    public void setRegion(ObjectDef definition) {
        ShapeManager pool = ShapeManager.getInstance();
        GameTexture left = null;
        GameTexture right = null;
        // End caps are loaded only when the definition has variants; otherwise both stay null and
        // get released below.
        if (definition.hasVariants()) {
            left = TextureCache.getInstance().loadTexture(definition.getSpriteA());
            right = TextureCache.getInstance().loadTexture(definition.getSpriteC());
        }
        if (this.mainSprite == null) {
            // The strip is created once and reused on later calls.
            this.mainSprite = new GroundStrip();
        }
        this.mainSprite.setManager(pool);
        for (int i = 0; i < definition.getFrameCount(); i++) {
            // One texture is added per frame name listed in the definition.
            this.mainSprite.addTexture(TextureCache.getInstance().loadTexture(definition.getFrameNames()[i]));
        }
        if (left != null) {
            if (this.leftSprite == null) {
                // A pooled sprite is taken only when none is held, so repeated calls reuse the
                // same cap.
                this.leftSprite = pool.acquire();
            }
            this.leftSprite.setTexture(left);
            this.leftSprite.setBlendingEnabled(false);
        } else {
            if (this.leftSprite != null) {
                pool.release(this.leftSprite);
            }
            this.leftSprite = null;
        }
        if (right != null) {
            if (this.rightSprite == null) {
                this.rightSprite = pool.acquire();
            }
            this.rightSprite.setTexture(right);
            this.rightSprite.setBlendingEnabled(false);
            // The early return skips the release below, which only runs when there is no right
            // texture.
            return;
        }
        if (this.rightSprite != null) {
            pool.release(this.rightSprite);
        }
        this.rightSprite = null;
    }

    @Override
    public void setEntity(IEntity root) {
        // Only pieces that exist and have no parent are attached, so calling this again does not
        // attach them twice.
        if (!(this.leftSprite == null || this.leftSprite.hasParent())) {
            root.attachChild(this.leftSprite);
        }
        if (!(this.rightSprite == null || this.rightSprite.hasParent())) {
            root.attachChild(this.rightSprite);
        }
        if (this.mainSprite != null && !this.mainSprite.hasParent()) {
            root.attachChild(this.mainSprite);
        }
    }

    public void setLeftVisible(boolean isVisible) {
        if (this.leftSprite != null) {
            if (isVisible) {
                this.leftSprite.setVisible(true);
            } else {
                this.leftSprite.setVisible(false);
            }
        }
    }

    public void setRightVisible(boolean isVisible) {
        if (this.rightSprite != null) {
            if (isVisible) {
                this.rightSprite.setVisible(true);
            } else {
                this.rightSprite.setVisible(false);
            }
        }
    }

    public void layoutSprites(BaseActor platform, boolean keepTextures, int skip) {
        // Tile count is the platform width divided by tile width, truncated. For example, width 200
        // with 64-wide tiles gives 3 tiles.
        this.mainSprite.layoutTiles((int) (platform.getWidth() / this.mainSprite.getTileWidth()), keepTextures, skip);
        if (this.mainSprite != null) {
            // The strip sits at the panel's local origin, and the caps are placed relative to it.
            this.mainSprite.setPosition(0.0f, 0.0f);
            if (this.leftSprite != null) {
                // The left cap ends exactly where the strip begins.
                this.leftSprite.setPosition(this.mainSprite.getX() - this.leftSprite.getWidth(), this.mainSprite.getY());
            }
            if (this.rightSprite != null) {
                // The right cap starts at the strip's end, tile width times tile count; for
                // example, 3 tiles of 64 put it at x 192.
                this.rightSprite.setPosition(this.mainSprite.getX() + (this.mainSprite.getTileWidth() * this.mainSprite.getTileCount()), this.mainSprite.getY());
            }
        }
    }
}
