package com.game.ahigo.adventure.data.shop;

import com.belvolix.game.fw.util.Logger;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.data.core.LongValueSlot;
import com.game.ahigo.adventure.data.core.PersistentLong;
import com.game.ahigo.adventure.support.StatsManager;

public class CoinWallet extends ItemGroup {

    private static final int COINS_SLOT = 0;

    private static final int SLOT_1 = 1;

    private static final int SLOT_3 = 3;

    private static final int PREMIUM_SLOT = 4;

    public CoinWallet(int id) {
        super(id);

        initSlots();
    }

    public long getCoins() {
        return get(COINS_SLOT, PersistentLong.class).getValue();
    }

    public long getPremiumCoins() {
        return get(PREMIUM_SLOT, PersistentLong.class).getValue();
    }

    /**
     * The stored balance is clamped, for example 9999990 + 20 gives 9999999 and 5 - 10 gives 0.
     * Spending is recorded as the requested amount, not the clamped change.
     */
    public void addCoins(int coins) {
        long totalCoins = getCoins() + coins;

        // keep the balance within 0..9999999
        long limitedValue = totalCoins;
        if (totalCoins < 0) {
            limitedValue = 0;
        } else if (totalCoins > 9999999L) {
            limitedValue = 9999999L;
        }

        PersistentLong coinItem = get(COINS_SLOT, PersistentLong.class);
        coinItem.setValue(limitedValue);

        // Saved only while autosave is on. Otherwise the new balance stays in memory until the
        // group is saved.
        if (isAutoSave()) {
            Logger.log("StatusGroup::addCoin() saveString =", coinItem.getSaveString());
            coinItem.save();
            coinItem.commit();
        }

        if (coins < 0) {
            StatsManager.getInstance().recordCoinsSpent(-coins);
        }

    }

    /**
     * Only raises the stored value: an equal or smaller value is ignored. Returns true when the
     * value was stored.
     */
    public boolean raisePremium(long coins) {
        boolean result = coins > getPremiumCoins();
        if (result) {
            PersistentLong premiumItem = get(PREMIUM_SLOT, PersistentLong.class);
            premiumItem.setValue(coins);
            if (isAutoSave()) {
                premiumItem.save();
                premiumItem.commit();
            }
        }

        return result;

    }

    /**
     * Slot ids 0, 1, 3 and 4 are used. The getters depend on COINS_SLOT and PREMIUM_SLOT being
     * PersistentLong.
     */
    private void initSlots() {
        add(new PersistentLong(COINS_SLOT));
        add(new LongValueSlot(SLOT_1));
        add(new LongValueSlot(SLOT_3));
        add(new PersistentLong(PREMIUM_SLOT));
    }
}
