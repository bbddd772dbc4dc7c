/*
 * Singleton HUD shape pool whose constructor installs a HudPool as its backing pool, so growing
 * the pool creates ShapeItems on the bush texture.
 */
package com.game.belvolix.adventure.pool;

import com.game.belvolix.adventure.graphics.ShapeItem;

public class HudPoolManager extends ShapePool<ShapeItem> {

    private static HudPoolManager instance;

    private HudPoolManager() {
        registerFactory();
    }

    public static void init() {
        instance = new HudPoolManager();
    }

    public static HudPoolManager getInstance() {
        return instance;
    }

    private void registerFactory() {
        super.setPool(new HudPool(this));
    }
}
