/*
 * Lists the five purchasable coin packs, ids 0 to 4. Each has a title, a text format, an icon, a
 * product string, a coin amount, an extra percent and a price.
 */
package com.game.ahigo.adventure.data.shop;

import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.item.StoreProduct;

public class CoinPackList extends ItemGroup {

    public CoinPackList(int id) {
        super(id);

        // The coin amount goes in as a hex string; for example, 10000 becomes "2710". This first
        // pack has an extra of 0, and its format has no %d.
        add(StoreProduct.create(0, "Stack ofcoins", "%scoins", "i_stack.png", "games.belvolix.jungle.adventure.pack1", Integer.toHexString(10000), 0, 1.99f));

        add(StoreProduct.create(1, "Pile ofcoins", "%scoins (+%d%% Extra)", "i_pile.png", "games.belvolix.jungle.adventure.pack2", Integer.toHexString(27500), 10, 4.99f));

        add(StoreProduct.create(2, "Bag ofcoins", "%scoins (+%d%% Extra)", "i_bag.png", "games.belvolix.jungle.adventure.pack3", Integer.toHexString(60000), 20, 9.99f));

        add(StoreProduct.create(3, "Chest ofcoins", "%scoins (+%d%% Extra)", "i_chest.png", "games.belvolix.jungle.adventure.pack4", Integer.toHexString(130000), 30, 24.99f));

        add(StoreProduct.create(4, "Vault ofcoins", "%scoins (+%d%% Extra)", "i_vault.png", "games.belvolix.jungle.adventure.pack5", Integer.toHexString(350000), 40, 49.99f));

    }

}
