/*
 * Builds the root of the save tree as a singleton. init creates it, and setup adds nine groups
 * under fixed ids, sets the key prefix "M" and a local preference store, loads stored values, and
 * only then turns autosave on. getInstance returns null until init has run. Other code reaches
 * each group through the typed getters.
 */
package com.game.ahigo.adventure.data.shop;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.LocalStore;
import com.game.ahigo.adventure.data.core.ItemGroup;

public class GameData extends ItemGroup {

    private static final int BOOST_LIST_ID = 0;

    private static final int UPGRADE_LIST_ID = 1;

    private static final int COIN_PACK_LIST_ID = 2;

    private static final int BACKGROUND_LIST_ID = 3;

    private static final int OFFER_LIST_ID = 4;

    private static final int WALLET_ID = 5;

    private static final int PACK_LIST_ID = 6;

    private static final int OUTFIT_SHELF_ID = 7;

    private static final int REWARD_LIST_ID = 8;

    private static GameData instance;

    private LocalStore prefs;

    private BoostList skins;

    private UpgradeList boosts;

    private CoinPackList stacks;

    private BackgroundList backgrounds;

    private OfferList offers;

    private CoinWallet wallet;

    private PackList packs;

    private OutfitShelf outfits;

    private RewardList rewards;

    private GameData() {
        // The root group uses id 0, the same value as the boost list id.
        super(BOOST_LIST_ID);
    }

    public static void init() {
        instance = new GameData();
        instance.setup();
    }

    public static GameData getInstance() {
        return instance;
    }

    private void setup() {
        prefs = new LocalStore(RGame.getContext(), "pandaRunGamePrefs");

        skins = add(new BoostList(BOOST_LIST_ID));
        boosts = add(new UpgradeList(UPGRADE_LIST_ID));
        stacks = add(new CoinPackList(COIN_PACK_LIST_ID));
        backgrounds = add(new BackgroundList(BACKGROUND_LIST_ID));
        offers = add(new OfferList(OFFER_LIST_ID));
        wallet = add(new CoinWallet(WALLET_ID));
        packs = add(new PackList(PACK_LIST_ID));
        rewards = add(new RewardList(REWARD_LIST_ID));
        outfits = add(new OutfitShelf(OUTFIT_SHELF_ID));

        // Prefix and store are set after all children are added and before load runs.
        setPrefix("M");
        setStore(prefs);
        load();
        // Enabled only after load has filled in the stored values.
        setAutoSave(true);

        Logger.log("GameData() bestScore", getWallet().getBestScore());

    }

    public CoinWallet getWallet() {
        return wallet;
    }

    public BoostList getSkins() {
        return skins;
    }

    public UpgradeList getBoosts() {
        return boosts;
    }

    public CoinPackList getStacks() {
        return stacks;
    }

    public BackgroundList getBackgrounds() {
        return backgrounds;
    }

    public OfferList getOffers() {
        return offers;
    }

    public PackList getPacks() {
        return packs;
    }

    public OutfitShelf getOutfits() {
        return outfits;
    }

    public RewardList getRewards() {
        return rewards;
    }

    @Override
    public void save() {
        super.save();
        commit();
    }

    // saves everything even while auto-save is switched off or suspended
    public void saveAll() {
        // Both flags are kept here and put back after save, so the caller's autosave and suspend
        // state is the same afterwards.
        boolean saveUpdate = autoSave;
        boolean held = suspended;
        autoSave = true;
        suspended = false;
        save();
        autoSave = saveUpdate;
        suspended = held;
    }

}
