package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.graphics.ShapeItem;
import com.game.belvolix.adventure.support.TextureCache;

/*package*/ class HudPool extends Pool<ShapeItem> {

    final HudPoolManager manager;

    /*package*/ HudPool(HudPoolManager manager) {
        this.manager = manager;
    }

    @Override
    protected ShapeItem newObject() {
        return createHud();
    }

    /**
     * Every new ShapeItem uses the bush region from TextureCache. TextureCache must therefore be
     * loaded before this pool first grows.
     */
    protected ShapeItem createHud() {
        GameTexture texture = TextureCache.getInstance().getBush();
        return new ShapeItem(texture);
    }
}
