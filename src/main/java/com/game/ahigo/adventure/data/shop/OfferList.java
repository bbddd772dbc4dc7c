/*
 * Defines the offers that grant something for an action: installing another app, liking a page,
 * rating the game or watching the daily video. It also remembers which offer the player picked.
 * claimReward checks the picked offer and, if the check passes, fires the challenge screen's
 * callback.
 */
package com.game.ahigo.adventure.data.shop;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SceneManager;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.item.ActionItem;
import com.game.belvolix.adventure.scene.ChallengeScreen;

public class OfferList extends ItemGroup {

    /**
     * Shares the value 7 with ID_WATCH, so both name the same daily video offer.
     */
    public static final int ID_DAILY_VIDEO = 7;

    public static final int ID_FACEBOOK = 1;

    public static final int ID_RATE = 6;

    private static final int ID_WOOF_HERO = 2;

    private static final int ID_WOLF_WORLD = 3;

    private static final int ID_METAL_WARRIOR = 4;

    private static final int ID_BMX_STREET = 5;

    private static final int ID_WATCH = 7;

    private ActionItem selectedOffer;

    public OfferList(int id) {
        super(id);

        // Added first even though its id is the highest; lookups go by id, not by position.
        add(ActionItem.create(ID_WATCH, "daily Video", "", "i_watch.png", 0, 0, null, null, null, "b_watch", "b_watch", false));

        add(ActionItem.create(ID_WOOF_HERO, "woof hero", "Install n run to get", "i_zombieage3.png", 2, 2000, null, "com.wood.hero", null, "b_install", "b_install", true));

        add(ActionItem.create(ID_METAL_WARRIOR, "Metal warior", "Install n run to get", "i_ninja.png", 2, 1000, null, "metal.warior.gun", null, "b_install", "b_install",
                true));

        add(ActionItem.create(ID_BMX_STREET, "Bmx street", "Install n run to get", "i_mop.png", 2, 1000, null, "bmx.kid.street", null, "b_install", "b_install", true));

        add(ActionItem.create(ID_WOLF_WORLD, "wolf world", "Install n run to get", "i_panda.png", 2, 500, null, "com.wolf.world", null, "b_install", "b_install", true));

        add(ActionItem.create(ID_FACEBOOK, "FaceBook", "Like to get", "i_kongrun.png", 1, 500, NetworkUtils.facebookPage("YOUR_FACEBOOK_PAGE_ID"), null, null, "b_like", "b_liked", false));

        // The market link is read from the game context when the list is built.
        add(ActionItem.create(ID_RATE, "Game review", "Help us improve the game", "i_panda_run.png", 1, 0, RGame.getContext().getMarketLink(), null, null, "b_rate", "b_rated",
                false));

    }

    /**
     * Stores the offer that claimReward will check. It is not cleared after a claim, so a later
     * claimReward checks the same offer again.
     */
    public void setSelectedOffer(ActionItem selectedOffer) {
        this.selectedOffer = selectedOffer;

    }

    /**
     * Looks up by offer id; for example, ID_RATE returns the game review offer.
     */
    public ActionItem getOffer(int id) {
        return get(id, ActionItem.class);
    }

    /**
     * Does nothing if no offer is selected or checkPurchase returns false. The callback fires
     * only if SceneManager finds a ChallengeScreen.
     */
    public void claimReward() {
        if (selectedOffer != null && selectedOffer.checkPurchase()) {

            ChallengeScreen screen = SceneManager.getScene(ChallengeScreen.class);
            if (screen != null) {
                screen.fireCallback();
            }
        }
    }
}
