/*
 * Handles a tap on the video row's retry button. It disables the button before asking the owner
 * for a video; VideoAdCallback.onFailure is where it is shown and enabled again.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

class BuyClickListener implements Button.ButtonListener {
    final VideoRetryEntry owner;

    BuyClickListener(VideoRetryEntry owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(Button button) {
        owner.retryButton.setEnabled(false);
        owner.requestVideo();
    }
}
