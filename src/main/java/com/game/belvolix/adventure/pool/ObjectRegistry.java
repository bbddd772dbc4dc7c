package com.game.belvolix.adventure.pool;

import com.game.belvolix.adventure.enemy.Enemy;

/**
 * Holds Enemy pools. A type must be added through registerPool before getObject can serve it.
 */
public class ObjectRegistry extends BasePoolManager<Enemy> {

    private static ObjectRegistry instance;

    public static void init() {
        instance = new ObjectRegistry();
    }

    public static ObjectRegistry getInstance() {
        return instance;
    }
}
