package com.game.ahigo.adventure.ui.list;

import org.andengine.util.call.Callback;

/**
 * Restacks the ItemPanel when a quest-skip slot reports a skip; one instance is shared by all
 * three slots.
 */
class PanelRefreshCallback implements Callback<Void> {
    final ItemPanel parent;

    PanelRefreshCallback(ItemPanel parent) {
        this.parent = parent;
    }

    @Override
    public void onCallback(Void aVoid) {
        parent.relayout();
    }
}
