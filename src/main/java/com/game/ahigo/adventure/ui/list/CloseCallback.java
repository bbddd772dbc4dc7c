/*
 * Restacks the ItemPanel when the first pack option calls back; relayout then drops that row once
 * getCallback() reports true.
 */
package com.game.ahigo.adventure.ui.list;

import org.andengine.util.call.Callback;

class CloseCallback implements Callback<Void> {
    final ItemPanel parent;

    CloseCallback(ItemPanel parent) {
        this.parent = parent;
    }

    @Override
    public void onCallback(Void itemPanel) {
        parent.relayout();
    }
}
