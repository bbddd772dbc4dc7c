/*
 * Groups the six power-up items, each built by its class's create factory, and lets callers fetch
 * one by its exact class through find.
 */
package com.game.ahigo.adventure.data.shop;

import com.game.ahigo.adventure.data.power.BearRiderBoost;
import com.game.ahigo.adventure.data.power.CoinBirdBoost;
import com.game.ahigo.adventure.data.power.CoinMagnet;
import com.game.ahigo.adventure.data.power.EnragePower;
import com.game.ahigo.adventure.data.power.ShieldPower;
import com.game.ahigo.adventure.data.power.SuperCoin;
import com.game.ahigo.adventure.data.core.Item;
import com.game.ahigo.adventure.data.core.ItemGroup;

public class BoostList extends ItemGroup {

    public BoostList(int id) {
        super(id);

        add(CoinMagnet.create());
        add(SuperCoin.create());

        add(EnragePower.create());
        add(BearRiderBoost.create());
        add(CoinBirdBoost.create());
        add(ShieldPower.create());

    }

    /**
     * Matches the runtime class exactly, so a subclass of type does not match. Returns the first
     * hit in insertion order, or null when items is unset or holds no such class.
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
