/*
 * Pool that constructs a new GroundScroller whenever none is free. It only stores the reference to
 * its WaterPoolManager.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.background.GroundScroller;

/*package*/ class WaterPool extends Pool<GroundScroller> {

    final WaterPoolManager manager;

    /*package*/ WaterPool(WaterPoolManager manager) {
        this.manager = manager;
    }

    @Override
    protected GroundScroller newObject() {
        return createWaterItem();
    }

    protected GroundScroller createWaterItem() {
        return new GroundScroller();
    }
}
