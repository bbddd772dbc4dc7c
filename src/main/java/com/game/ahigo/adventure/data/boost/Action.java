package com.game.ahigo.adventure.data.boost;

import com.belvolix.game.fw.util.SceneManager;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.ahigo.adventure.scene.PurchaseScene;
import com.game.ahigo.adventure.support.UiStrings;
import com.game.belvolix.adventure.objects2.StateObject;
import com.game.belvolix.adventure.support.AnalyticsUtils;

import java.util.Locale;

/**
 * A single-use boost bought with coins. The saved value is the number owned; the state holds the
 * coin price of one.
 */
public abstract class Action extends StateObject {
    private int count;
    /** Effect of one use, e.g. the headstart distance. */
    protected float value;

    protected Action(int id, String title, String description, String icon, int price) {
        super(id);
        setTitle(title);
        setDescription(description);
        setIcon(icon);
        link = icon;
        setState(price);
    }

    /** Number owned. */
    public int getCount() {
        return count;
    }

    public boolean isAvailable() {
        return count > 0;
    }

    public float getValue() {
        return value;
    }

    public int getPrice() {
        return getState();
    }

    /** Shop line with the number owned. */
    public String getInfo() {
        return String.format(Locale.US, UiStrings.YouHaveCountFormat, count);
    }

    /**
     * Adds n to the number owned (a negative n uses them up, down to 0), then saves.
     */
    public void add(int n) {
        count = Math.max(0, count + n);
        notifyChanged();
        save();
    }

    /**
     * Buys one for the price. On a shortfall it opens the purchase scene and returns false.
     */
    public boolean purchase() {
        long have = GameData.getInstance().getWallet().getCoins();
        long missing = getPrice() - have;
        if (missing > 0) {
            SceneManager.showChildScene(SceneManager.getScene(PurchaseScene.class).setPurchase(missing, have));
            return false;
        }
        GameData.getInstance().getWallet().addCoins(-getPrice());
        BonusManager.refresh();
        add(1);
        AnalyticsUtils.getInstance().onBuyItem(getTitle());
        return true;
    }

    @Override
    public String serialize() {
        return String.valueOf(count);
    }

    @Override
    public void deserialize(String saved) {
        count = Integer.parseInt(saved);
    }
}
