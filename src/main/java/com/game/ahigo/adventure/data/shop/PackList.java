/*
 * Lists two paid packs: a double-coins toggle, and a starter pack that bundles coins with powers.
 * The toggle is kept in a field so that ownership can be read back.
 */
package com.game.ahigo.adventure.data.shop;

import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.data.option.CostlyOption;
import com.game.ahigo.adventure.data.option.ToggleOption;
import com.game.ahigo.adventure.data.boost.CoinPower;
import com.game.ahigo.adventure.data.boost.RevivePower;
import com.game.ahigo.adventure.data.boost.ShieldPower;

public class PackList extends ItemGroup {

    private ToggleOption doubleCoinsPack;

    public PackList(int id) {
        super(id);

        doubleCoinsPack = add(ToggleOption.create(0, "double Coins", "double all Coins picks", "i_double_coin.png", "$4.99", "games.belvolix.jungle.adventure.pack6"));

        // The class array and the count array line up by position: CoinPower with 5, ShieldPower
        // with 3 and RevivePower with 1.
        add(CostlyOption.create(1, "Starter pack (best value)", "", "i_starter_pack.png", "$0.99", "games.belvolix.jungle.adventure.pack0", 7500, new Class[] {
                CoinPower.class, ShieldPower.class, RevivePower.class
        }, new int[] {
                5, 3, 1
        }));
    }

    /**
     * Ownership is read from the toggle's getCallback value.
     */
    public boolean isDoubleCoinsOwned() {
        return doubleCoinsPack.getCallback();
    }
}
