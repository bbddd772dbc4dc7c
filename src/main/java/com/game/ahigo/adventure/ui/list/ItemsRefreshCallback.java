/*
 * Callback set on the second pack option: it restacks the ItemPanel, then refreshes the
 * description of every boost row through the panel's package-visible items array.
 */
package com.game.ahigo.adventure.ui.list;

import org.andengine.util.call.Callback;

class ItemsRefreshCallback implements Callback<Void> {
    final ItemPanel parent;

    ItemsRefreshCallback(ItemPanel parent) {
        this.parent = parent;
    }

    @Override
    public void onCallback(Void aVoid) {
        parent.relayout();

        ItemEntry entry;
        int count = parent.items.size;
        for(int i = 0; i < count; i++) {
            entry = parent.items.get(i);
            entry.refreshDescription();
        }
    }
}
