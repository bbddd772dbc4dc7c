package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

/**
 * Calls purchase() on the row's ToggleOption. info is read at tap time, so the most recent setInfo
 * decides which option is bought.
 */
class SmallItemFrameClickListener implements Button.ButtonListener {
    final SmallItemFrame parent;

    SmallItemFrameClickListener(SmallItemFrame parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(Button button) {
        parent.info.purchase();
    }
}
