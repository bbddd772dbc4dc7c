/*
 * Collects the items spawned in one wave. create sets the wave once, and addItem chains and keeps
 * items in insertion order.
 */
package com.game.belvolix.adventure.level;

import com.badlogic.gdx.utils.Array;

public class SpawnGroup {

    private int wave;
    private Array<Item> items = new Array<Item>();

    private SpawnGroup() {
    }

    public Array<Item> getItems() {
        return items;
    }

    public int getWave() {
        return wave;
    }

    /**
     * Private, so the wave cannot change after create.
     */
    private void setWave(int wave) {
        this.wave = wave;
    }

    public SpawnGroup addItem(Item item) {
        items.add(item);
        return this;
    }

    public static SpawnGroup create(int wave) {
        SpawnGroup group = new SpawnGroup();
        group.setWave(wave);
        return group;
    }

}
