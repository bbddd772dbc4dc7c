/*
 * Forwards a buy-button tap to ItemDetailFrame.notifyIfReady, which activates the bound item and
 * may fire its callback.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

class ItemDetailClickListener implements Button.ButtonListener {
    final ItemDetailFrame parent;

    ItemDetailClickListener(ItemDetailFrame parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(Button button) {
        parent.notifyIfReady();
    }
}
