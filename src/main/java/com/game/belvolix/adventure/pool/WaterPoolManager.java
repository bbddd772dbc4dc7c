/*
 * Singleton source of GroundScroller items. obtain takes an item from the ActivePool and activates
 * it, release deactivates it and hands it back, and getObject, setObject and fill are built on
 * those two methods. getObjects returns the ActivePool's own active list, so it changes as items
 * come and go.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.background.GroundScroller;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.ahigo.adventure.support.ActivePool;

/**
 * Manages a single GroundScroller pool. Type arguments are ignored except in accepts, which
 * accepts only ObjectType.WATER.
 */
public class WaterPoolManager implements ObjectSource {

    private static WaterPoolManager instance;

    private ActivePool<GroundScroller> pool = new ActivePool<>();

    public static void init() {
        instance = new WaterPoolManager();
    }

    public static WaterPoolManager getInstance() {
        return instance;
    }

    private WaterPoolManager() {
        pool.setPool(new WaterPool(this));
    }

    public ActivePool<GroundScroller> getPool() {
        return pool;
    }

    @Override
    public Actor getObject(int type) {
        return obtain(type);
    }

    @Override
    public void clear() {
        // releaseAll is called directly, so items cleared here skip the deactivate call that
        // release performs.
        pool.releaseAll();
    }

    @Override
    public boolean accepts(ObjectType type) {
        return type == ObjectType.WATER;
    }

    @Override
    public Array<GroundScroller> getObjects() {
        return getPool().getActive();
    }

    @Override
    public void setObject(int type, Actor actor) {
        // The cast throws ClassCastException for an actor that is not a GroundScroller.
        release((GroundScroller) actor);
    }

    /**
     * fill(3) creates three scrollers and then releases them, leaving
     * three ready for reuse.
     */
    @Override
    public void fill(int count) {
        // Everything is obtained before anything is released, so the pool must create new
        // scrollers until count are out at once. Releasing inside this loop would just reuse one
        // item.
        Array<Actor> actors = new Array<>();
        for (int i = 0; i < count; i++) {
            Actor obtained = obtain(0);
            actors.add(obtained);
        }

        for (int i = 0; i < actors.size; i++) {
            Actor actor = actors.get(i);
            release((GroundScroller) actor);
        }
    }

    public GroundScroller obtain(int type) {
        GroundScroller item = pool.obtain();
        item.activate();
        return item;
    }

    public void release(GroundScroller f) {
        f.deactivate();
        pool.release(f);
    }
}
