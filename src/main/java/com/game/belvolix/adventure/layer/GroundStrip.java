package com.game.belvolix.adventure.layer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.drop.Drop;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.graphics.ShapeItem;
import com.game.belvolix.adventure.pool.ShapeManager;

import org.andengine.entity.Entity;

/**
 * The middle of a platform (see GroundPanel): a row of tiles borrowed from the shape pool, each
 * showing one of the platform's textures at random. On a crumbling platform (DropChain) each
 * tile follows its drop down.
 */
public class GroundStrip extends Entity {
    private ShapeManager manager;
    private final Array<GameTexture> textures = new Array<>();
    private final Array<ShapeItem> tiles = new Array<>();
    private Array<Drop> drops;

    /**
     * Tiles come from this pool. The texture set starts over, to be filled by addTexture.
     */
    public void setManager(ShapeManager manager) {
        this.manager = manager;
        this.textures.clear();
    }

    public void addTexture(GameTexture texture) {
        this.textures.add(texture);
    }

    /**
     * Tile i follows drop i of the list, which the caller keeps filling.
     */
    public void fill(Array<Drop> drops) {
        this.drops = drops;
    }

    /**
     * The width of the first texture; all of a platform's textures have the same width.
     */
    public float getTileWidth() {
        return this.textures.first().getRegion().getWidth();
    }

    public int getTileCount() {
        return this.tiles.size;
    }

    /**
     * Lays count tiles side by side from x 0. The first skip tiles, which the platform has moved
     * past, go back to the pool. With keep the remaining tiles keep their textures and only new
     * ones get a random texture; without it every tile does.
     */
    public void layoutTiles(int count, boolean keep, int skip) {
        for (int i = Math.min(skip, this.tiles.size) - 1; i >= 0; i--) {
            releaseTile(this.tiles.removeIndex(i));
        }
        while (this.tiles.size > count) {
            releaseTile(this.tiles.pop());
        }
        final int kept = keep ? this.tiles.size : 0;
        while (this.tiles.size < count) {
            ShapeItem tile = this.manager.acquire();
            tile.setBlendingEnabled(false);
            attachChild(tile);
            this.tiles.add(tile);
        }
        for (int i = 0; i < count; i++) {
            ShapeItem tile = this.tiles.get(i);
            if (i >= kept) {
                tile.setTexture(this.textures.get(MathUtils.random(this.textures.size - 1)));
            }
            tile.setPosition(i * getTileWidth(), 0.0f);
        }
    }

    private void releaseTile(ShapeItem tile) {
        tile.detachSelf();
        this.manager.release(tile);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (this.drops != null) {
            for (int i = 0; i < this.tiles.size && i < this.drops.size; i++) {
                this.tiles.get(i).setY(this.drops.get(i).y);
            }
        }
    }
}
