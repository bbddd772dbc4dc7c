/*
 * Builds rock sprites for EntityPoolManager's rock pool when no freed rock is available, attaching
 * each new sprite to the given parent once.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.RockSprite;
import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.entity.IEntity;

class RockSpritePool extends Pool<RockSprite> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    RockSpritePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected RockSprite newObject() {
        return create();
    }

    protected RockSprite create() {

        // rock0.png is only a starting texture; configureRock replaces it with the chosen variant
        // on each spawn.
        RockSprite s = RockSprite.fromTexture(TextureCache.getInstance()
                .loadTexture("rock0.png"));
        parentEntity.attachChild(s);
        return s;
    }
}
