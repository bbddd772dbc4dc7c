/*
 * Listener for the video row's request. Success asks for another video, and failure switches the
 * row to its no-video state.
 */
package com.game.ahigo.adventure.ui.list;

import com.game.belvolix.adventure.support.Listener;

class VideoAdCallback implements Listener {
    final VideoRetryEntry owner;

    VideoAdCallback(VideoRetryEntry owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.requestVideo();
    }

    @Override
    public void onFailure() {
        // Switches to the error layout: the plate and the retry button are shown and enabled; the
        // buy button, spinner, coin HUD, title and subtitle are hidden; and a status message
        // appears.
        owner.subtitleText.setVisible(false);
        owner.bgSprite.setVisible(true);

        owner.getBuyButton().setVisible(false);
        owner.getBuyButton().setEnabled(false);

        owner.retryButton.setVisible(true);
        owner.retryButton.setEnabled(true);

        owner.loadingSpinner.setVisible(false);
        owner.selection.setShown(false);
        owner.titleText.setVisible(false);

        owner.statusText.setVisible(true);
        owner.statusText.setText("No video available");
    }
}
