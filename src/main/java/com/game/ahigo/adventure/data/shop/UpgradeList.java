/*
 * Groups the upgradeable revive, coin and shield powers and the progress data, each built by its
 * create factory, and finds one by its exact class.
 */
package com.game.ahigo.adventure.data.shop;

import com.game.ahigo.adventure.data.core.Item;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.data.boost.CoinPower;
import com.game.ahigo.adventure.data.boost.ProgressData;
import com.game.ahigo.adventure.data.boost.RevivePower;
import com.game.ahigo.adventure.data.boost.ShieldPower;

public class UpgradeList extends ItemGroup {

    public UpgradeList(int id) {
        super(id);

        add(RevivePower.create());
        add(CoinPower.create());
        add(ShieldPower.create());
        add(ProgressData.create());
    }

    /**
     * Works the same way as find in BoostList: exact class match, first hit, or null if absent.
     * The ShieldPower here comes from the boost package, not the power package that BoostList
     * uses.
     */
    @SuppressWarnings("unchecked")
    public <T extends Item> T find(Class<T> type) {
        if (items != null) {
            for (int i = 0; i < items.size; i++) {
                Item item = items.get(i);
                if (item.getClass() == type) {
                    return (T) item;
                }
            }
        }
        return null;
    }
}
