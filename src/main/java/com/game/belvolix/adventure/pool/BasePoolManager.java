/*
 * Hands out actors from per-type pools while recording each one as active, and returns them to the
 * pool they came from. getObject obtains an actor, activates it and appends it to both its type's
 * list and the combined list; recycle undoes those steps in reverse, but only for an actor found
 * in that type's list. A type must be registered through registerPool before getObject or recycle
 * use it, because both read its active list without a null check. clear and reset walk the
 * per-type lists to hand every active actor back.
 */
package com.game.belvolix.adventure.pool;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.support.PoolRegistry;

/**
 * Keeps one pool per type id. Active actors are tracked per type in activeMap and together in
 * activeList, and getObject and recycle keep both in step.
 */
public class BasePoolManager<T extends Actor> implements ObjectSource {

    /**
     * Maps a type id to the pool that creates and stores actors of that type.
     */
    private PoolRegistry<T> pools;
    private SparseArray<Array<T>> activeMap;
    private Array<T> activeList;

    protected BasePoolManager() {
        activeMap = new SparseArray<>();
        activeList = new Array<>();
        pools = new PoolRegistry<>();
    }

    public SparseArray<Array<T>> getActiveMap() {
        return activeMap;
    }

    @Override
    public Array<T> getObjects() {
        return activeList;
    }

    /**
     * Returns null for a type whose id was never registered.
     */
    public Array<T> getActiveItems(ObjectType type) {
        return activeMap.get(type.getId());
    }

    public Array<T> collectAll(Array<T> output, Array<ObjectType> types) {
        for (int i = 0; i < types.size; i++) {
            ObjectType type = types.get(i);
            output.addAll(getActiveItems(type));
        }
        return output;
    }

    /**
     * Each key is checked against every excluded type's id by a linear scan, so the cost is keys
     * times excluded types. Each kept key is turned back into an ObjectType through fromId so that
     * getActiveItems can be reused.
     */
    public Array<T> collectExcept(Array<T> output, Array<ObjectType> exceptTypes) {
        int keyCount = activeMap.size();
        int typeCount = exceptTypes.size;

        for (int i = 0; i < keyCount; i++) {
            int key = activeMap.keyAt(i);

            boolean notFound = true;
            for (int k = 0; k < typeCount; k++) {
                ObjectType type = exceptTypes.get(k);
                if (key == type.getId()) {
                    notFound = false;
                    break;
                }
            }
            if (notFound) {
                output.addAll(getActiveItems(ObjectType.fromId(key)));
            }
        }
        return output;
    }

    @Override
    public boolean accepts(ObjectType type) {
        // A type counts as accepted exactly when it has been registered, because registration is
        // what creates its active list.
        return activeMap.get(type.getId()) != null;
    }

    @Override
    public void clear() {
        // The combined list is emptied first, so the later recycle calls find nothing to remove
        // from it, and only the per-type lists drive the loop.
        activeList.clear();

        for (int i = activeMap.size() - 1; i >= 0; i--) {
            int typeId = activeMap.keyAt(i);
            Array<T> actors = activeMap.get(typeId);

            // Walks backwards because recycle removes the actor from this same array, which would
            // shift later entries under a forward index.
            for (int k = actors.size - 1; k >= 0; k--) {
                T actor = actors.get(k);

                recycle(typeId, actor);
            }
        }
    }

    @Override
    public void setObject(int type, Actor actor) {
        // The cast is unchecked, so the caller must pass an actor of this manager's element type.
        recycle(type, (T) actor);
    }

    /**
     * Here count is per registered type. With two types, fill(4) obtains eight actors
     * before recycling any, which forces new instances instead of reusing one.
     */
    @Override
    public void fill(int count) {
        SparseArray<Array<T>> actors = new SparseArray<>();

        for (int i = 0; i < activeMap.size(); i++) {
            int key = activeMap.keyAt(i);

            Array<T> out = new Array<>();
            actors.put(key, out);

            for (int k = 0; k < count; k++) {
                T actor = getObject(key);
                out.add(actor);
            }
        }

        for (int i = 0; i < actors.size(); i++) {
            Array<T> actorsList = actors.valueAt(i);
            int key = actors.keyAt(i);

            for (int c = 0; c < actorsList.size; c++) {
                T actor = actorsList.get(c);
                recycle(key, actor);
            }
        }
    }

    private void addPool(int typeId, Pool<T> pool) {
        pools.register(typeId, pool);
        // Registering the same id again keeps its active list, so its actors can still be recycled.
        if (activeMap.get(typeId) == null) {
            activeMap.put(typeId, new Array<T>());
        }
    }

    @Override
    public T getObject(int type) {
        T actor = pools.obtain(type);

        actor.activate();

        // The type must already be registered, because its active list is read here without a null
        // check.
        activeMap.get(type).add(actor);
        activeList.add(actor);

        return actor;
    }

    private void recycle(int type, T actor) {
        // Removal is by identity, so recycle does nothing for an actor that is not active under
        // this type. Recycling the same actor a second time therefore never hands it to the pool
        // twice.
        if (activeMap.get(type).removeValue(actor, true)) {
            activeList.removeValue(actor, true);

            actor.deactivate();
            pools.release(type, actor);
        }
    }

    public void registerPool(ObjectType type, Pool<T> pool) {
        addPool(type.getId(), pool);
    }

    public void reset() {
        // clear must run first, because recycle needs each type's active list to return its
        // actors. After that, both the pools and the lists are dropped, so every type has to be
        // registered again.
        clear();
        pools.clear();
        activeMap.clear();
    }
}
