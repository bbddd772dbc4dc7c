/*
 * Keeps the player's coin balance, total score and best score as persistent longs in slots 0, 1
 * and 4 of this group. Each setter changes its value, and only while autosave is on does it save
 * and commit that one slot at once; otherwise the value waits for a later save of the whole group.
 * Spending coins also reports the spent amount to the stats manager.
 */
package com.game.ahigo.adventure.data.shop;

import com.belvolix.game.fw.util.Logger;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.data.core.PersistentLong;
import com.game.ahigo.adventure.support.StatsManager;

public class CoinWallet extends ItemGroup {

    private static final int COINS_SLOT = 0;

    private static final int TOTAL_SCORE_SLOT = 1;

    private static final int SLOT_3 = 3;

    private static final int BEST_SCORE_SLOT = 4;

    public CoinWallet(int id) {
        super(id);

        initSlots();
    }

    public long getCoins() {
        return get(COINS_SLOT, PersistentLong.class).getValue();
    }

    public long getBestScore() {
        return get(BEST_SCORE_SLOT, PersistentLong.class).getValue();
    }

    public long getTotalScore() {
        return get(TOTAL_SCORE_SLOT, PersistentLong.class).getValue();
    }

    /**
     * Stores the leaderboard total, saving it while autosave is on.
     */
    public void setTotalScore(long score) {
        PersistentLong totalItem = get(TOTAL_SCORE_SLOT, PersistentLong.class);
        totalItem.setValue(score);
        if (isAutoSave()) {
            totalItem.save();
            totalItem.commit();
        }
    }

    /**
     * A negative amount spends coins. The sum is taken as a long, so an int amount cannot wrap it:
     * 9999990 + 50 gives 10000040, which is stored as 9999999. Spending more than the balance
     * stores 0, yet the full requested amount is still recorded as spent, so -500 on a balance of
     * 200 records 500.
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
     * Replaces the best score only on a strict increase and returns whether it did. An equal score
     * returns false and writes nothing.
     */
    public boolean setBestScore(long score) {
        boolean result = score > getBestScore();
        if (result) {
            PersistentLong bestItem = get(BEST_SCORE_SLOT, PersistentLong.class);
            bestItem.setValue(score);
            if (isAutoSave()) {
                bestItem.save();
                bestItem.commit();
            }
        }

        return result;

    }

    /**
     * Slot ids 0, 1, 3 and 4 are used; slot 3 is stored but not read.
     */
    private void initSlots() {
        add(new PersistentLong(COINS_SLOT));
        add(new PersistentLong(TOTAL_SCORE_SLOT));
        add(new PersistentLong(SLOT_3));
        add(new PersistentLong(BEST_SCORE_SLOT));
    }
}
