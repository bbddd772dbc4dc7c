package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.graphics.HudItem;
import com.game.belvolix.adventure.support.TextureCache;

/*package*/ class HudPool extends Pool<HudItem> {

    final HudPoolManager manager;

    /*package*/ HudPool(HudPoolManager manager) {
        this.manager = manager;
    }

    @Override
    protected HudItem newObject() {
        return createHud();
    }

    /**
     * Every new HudItem uses the bush region from TextureCache. TextureCache must therefore be
     * loaded before this pool first grows.
     */
    protected HudItem createHud() {
        GameTexture texture = TextureCache.getInstance().getBush();
        return HudItem.create(texture);
    }
}
