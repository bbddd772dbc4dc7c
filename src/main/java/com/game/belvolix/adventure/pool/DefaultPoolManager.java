/*
 * Singleton manager in which every registered type shares one static actor pool. init creates that
 * pool and the instance together, so registerType can only work after init has run.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.objects2.ObjectType;

public class DefaultPoolManager extends BasePoolManager<Actor> {

    private static DefaultPoolManager instance;

    private static Pool<Actor> pool;

    public static void init() {
        pool = new DefaultActorPool();
        instance = new DefaultPoolManager();
    }

    public static DefaultPoolManager getInstance() {
        return instance;
    }

    public void registerType(ObjectType type) {
        super.registerPool(type, pool);
    }
}
