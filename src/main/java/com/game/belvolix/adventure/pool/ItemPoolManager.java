/*
 * Singleton source that serves items from one ActivePool backed by ItemPool. Each item is
 * activated on the way out and deactivated on the way back. The type argument of getObject, obtain
 * and setObject is never read, and accepts answers false for every type. getObjects exposes the
 * ActivePool's own active list, so callers see the same array the pool updates.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.panda.TextureActor;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.ahigo.adventure.support.ActivePool;

public class ItemPoolManager implements ObjectSource {

    private static ItemPoolManager instance;

    private ActivePool<TextureActor> pool = new ActivePool<>();

    public static void init() {
        instance = new ItemPoolManager();
    }

    public static ItemPoolManager getInstance() {
        return instance;
    }

    private ItemPoolManager() {
        pool.setPool(new ItemPool(this));
    }

    public ActivePool<TextureActor> getPool() {
        return pool;
    }

    @Override
    public Actor getObject(int type) {
        return obtain(type);
    }

    @Override
    public void clear() {
        // Hands everything back through releaseAll directly, so deactivate is not called here,
        // unlike in release.
        pool.releaseAll();
    }

    @Override
    public boolean accepts(ObjectType type) {
        return false;
    }

    @Override
    public Array<TextureActor> getObjects() {
        return getPool().getActive();
    }

    @Override
    public void setObject(int type, Actor actor) {
        release((TextureActor) actor);
    }

    /**
     * fill(5) obtains five actors first, then releases all five, leaving
     * five ready for reuse.
     */
    @Override
    public void fill(int count) {
        Array<Actor> actors = new Array<>();
        for (int i = 0; i < count; i++) {
            Actor obtained = obtain(0);
            actors.add(obtained);
        }

        for (int i = 0; i < actors.size; i++) {
            Actor actor = actors.get(i);
            release((TextureActor) actor);
        }
    }

    public TextureActor obtain(int type) {
        TextureActor actor = pool.obtain();
        actor.activate();
        return actor;
    }

    public void release(TextureActor f) {
        // The item is deactivated before it is handed back, mirroring obtain, which activates it
        // after taking it from the pool.
        f.deactivate();
        pool.release(f);
    }
}
