/*
 * Extends a toggle option so that granting it also credits coins and upgrade amounts. grantProduct
 * runs applyUpgradeCost before the parent grant, which switches the flag on, notifies and saves.
 * The static create fills every field, including the parallel unlocks and amounts arrays.
 */
package com.game.ahigo.adventure.data.option;

import com.game.ahigo.adventure.data.boost.Action;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.shop.UpgradeList;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.ahigo.adventure.item.StoreProduct;

/**
 * A toggle option whose grant also adds cost coins to the wallet and the listed amount of each
 * upgrade action.
 */
public class CostlyOption extends ToggleOption {
    public int cost;

    /**
     * Parallel to amounts: entry i of unlocks receives amounts[i]. So amounts needs at least as
     * many entries as unlocks, or the loop throws.
     */
    public Class<Action>[] unlocks;
    public int[] amounts;

    public CostlyOption(int type) {
        super(type);
    }

    @Override
    protected void grantProduct(StoreProduct p) {
        // Rewards are credited before the parent grant runs its notify and save.
        applyUpgradeCost();
        super.grantProduct(p);
    }

    private void applyUpgradeCost() {
        GameData.getInstance().getWallet().addCoins(cost);
        BonusManager.refresh();
        // A null unlocks means coins only, and no upgrade is touched.
        if (unlocks != null) {
            UpgradeList upgradeList = GameData.getInstance().getBoosts();
            for (int i = 0; i < unlocks.length; i++) {
                // find looks up the upgrade by its class, and add raises it by the paired amount.
                upgradeList.find(unlocks[i]).add(amounts[i]);
            }
        }
    }

    public static CostlyOption create(int type, String itemKey, String nameKey, String link, String label,
            String marketId, int cost, Class<Action>[] weaponClass, int[] count) {
        CostlyOption opt =  new CostlyOption(type);
        opt.setKey(itemKey);
        opt.setName(nameKey);
        opt.setLabel(label);
        opt.setMarketId(marketId);
        opt.cost = cost;
        opt.unlocks = weaponClass;
        opt.amounts = count;
        opt.link = link;
        return opt;
    }

}
