package com.game.ahigo.adventure.data.power;

import com.belvolix.game.fw.util.SceneManager;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.belvolix.adventure.objects2.StateObject;
import com.game.belvolix.adventure.objects2.UpgradeInfo;
import com.game.ahigo.adventure.scene.PurchaseScene;
import com.game.belvolix.adventure.support.AnalyticsUtils;

/**
 * A power with levels 0 to maxLevel. Its state holds the coin price of the next level.
 */
public abstract class LevelledPower extends StateObject{
    private static final int MAX_LEVEL = 5;

    protected int[] levelCosts;
    private int level;
    private int maxLevel;

    /**
     * @param type item type
     */
    public LevelledPower(int type) {
        super(type);
        // The max level and the cost table must exist before setLevel(0) reads them. setLevel is
        // overridden, so subclass code runs here before the subclass's own field initializers.
        setMaxLevel(MAX_LEVEL);
        initLevelCosts();
        setLevel(0);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int newLevel) {
        // Levels above the maximum are capped. A negative level is not capped and would fail when
        // indexing levelCosts.
        level = (newLevel > getMaxLevel()) ? getMaxLevel() : newLevel;

        // At the maximum level the state keeps the last price. Otherwise it holds the price of the
        // next level, so level 2 gives 4500.
        if (isMaxed()) {
            setState(levelCosts[levelCosts.length - 1]);
        } else {
            setState(levelCosts[getLevel()]);
        }
    }

    /** Coin price of the next level. */
    public int getPrice() {
        return getState();
    }

    protected int getMaxLevel() {
        return maxLevel;
    }

    protected void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /**
     * @return nếu cấp độ tối đa đạt
     */
    public boolean isMaxed() {
        return getLevel() >= getMaxLevel();
    }

    /**
     * Trả về giá trị vật phẩm này, tùy thuộc vào cấp độ của nó
     */
    public float valueFor(UpgradeInfo upgrade) {
        // A bonus applies only when its level is positive and its type matches this power or is
        // negative, meaning any type. For example, bonus 2 at level 4 reads valueAt(6), which
        // subclasses clamp to 5.
        if (upgrade != null) {
            int levelBonus = upgrade.getLevel();
            if (levelBonus > 0) {
                int target = upgrade.getType();
                if (target < 0 || target == getType()) {
                    return valueAt(levelBonus + getLevel());
                }
            }
        }
        return valueAt(getLevel());
    }

    @Override
    public String serialize() {
        return String.valueOf(getLevel());
    }

    @Override
    public void deserialize(String saved) {
        setLevel(Integer.parseInt(saved));
    }

    /**
     * Nếu vẫn còn cấp, thử mua sản phầm cho cấp độ mới.
     *
     * @return true nếu nâng cấp đã mua được
     */
    public boolean tryLevelUp() {
        if (getLevel() >= getMaxLevel()) {
            return false;
        }

        // coins the player has
        long have = GameData.getInstance().getWallet().getCoins();

        // A positive result is the shortfall. A price of 1500 with 400 coins gives 1100, which is
        // passed with the balance to the purchase scene.
        long cost = getState() - have;

        if (cost > 0) {
            // Không đủ
            SceneManager.showChildScene(SceneManager.getScene(PurchaseScene.class).setPurchase(cost, have));
            return false;
        }

        // Pay the current price before setLevel moves the state on to the next price.
        GameData.getInstance().getWallet().addCoins(-getState());

        BonusManager.refresh();

        // Start the level up
        setLevel(getLevel() + 1);
        // Notify and save after the level change, so both see the new level and price.
        notifyChanged();
        save();

        // Log analytics
        AnalyticsUtils.getInstance().onUpgradeItem(getTitle(), getLevel());
        return true;
    }

    protected abstract float valueAt(int level);

    protected abstract void initLevelCosts();
}
