/*
 * Decides what the video row offers, posted to the UI thread when an entity modifier on the row
 * finishes. It reads the reward level from GameSettings. At 10 or more, or when no ad is ready and
 * the user is not premium, it reports failure through the owner's videoTask. Otherwise it fills in
 * the title and subtitle, shows the coin reward to the right of the subtitle and hides the loading
 * state.
 */
package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.framework.ads.AdColonyManager;
import com.belvolix.game.framework.ads.PremiumCheck;
import com.belvolix.game.fw.util.Logger;
import com.game.ahigo.adventure.support.GameSettings;

class FetchAdTask implements Runnable {
    final VideoModifierListener parent;

    FetchAdTask(VideoModifierListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int c = GameSettings.getInstance().getRewardLevel();
        Logger.log("VideoAdsItem::fetchAd() - c = ", c);
        if (c >= 10) {
            if (parent.owner.videoTask != null)
                parent.owner.videoTask.onFailure();
        } else {
            if (AdColonyManager.hasAd() || PremiumCheck.isPremium()) {
                // Level 0 earns 1000 as the daily video, and any level from 1 to 9 earns 200. For
                // example, c = 3 gives "Sponsored Video" with a reward of 200.
                int reward = 1000;

                parent.owner.titleText.setText("daily Video");
                if (c > 0) {
                    reward = 200;
                    parent.owner.titleText.setText("Sponsored Video");
                }
                parent.owner.subtitleText.setText("Watch to get");

                parent.owner.selection.setShown(true);
                // Places the coin HUD 2 px right of the subtitle's end and 2 px below its top, so
                // the subtitle text must be set first.
                parent.owner.selection.place(parent.owner.subtitleText.getX() + parent.owner.subtitleText.getWidth() + 2f, parent.owner.subtitleText.getY() + 2f);
                parent.owner.selection.setValue(reward);

                parent.owner.hideLoading();
            } else {
                parent.owner.videoTask.onFailure();
            }
        }
    }
}
