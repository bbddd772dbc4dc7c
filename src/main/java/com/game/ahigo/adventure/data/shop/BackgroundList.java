/*
 * Holds the background choices and the selected one. A persistent int with id 0 in this group
 * stores the selected background id. A separate group of three score-locked backgrounds, unlocked
 * at 0, 20000 and 200000 points, is built here and returned by getItems.
 */
package com.game.ahigo.adventure.data.shop;

import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.data.core.PersistentInt;
import com.game.ahigo.adventure.item.ScoreLockItem;

public class BackgroundList extends ItemGroup {

    private static final int ID_BAMBOO = 0;

    private static final int ID_ICE_AGE = 1;

    private ItemGroup backgroundItems;

    public BackgroundList(int id) {
        super(id);

        add(new PersistentInt(0));

        // This group is kept in a field and is not added to the background list itself.
        backgroundItems = new ItemGroup(1);
        backgroundItems.add(ScoreLockItem.create(ID_BAMBOO, "Bamboo", 0));

        backgroundItems.add(ScoreLockItem.create(ID_ICE_AGE, "Ice Age", 20000));

        backgroundItems.add(ScoreLockItem.create(2, "Cave", 200000));

    }

    public int getSelectedId() {
        return get(0, PersistentInt.class).getValue();
    }

    public void setSelectedId(int id) {
        // Writes only when the id changes. Unlike the outfit selection, nothing is saved or
        // committed here.
        if (getSelectedId() != id) {

            get(0, PersistentInt.class).setValue(id);
        }
    }

    public ItemGroup getItems() {
        return backgroundItems;
    }
}
