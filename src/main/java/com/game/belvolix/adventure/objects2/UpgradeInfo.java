/*
 * Describes one shop upgrade together with its display text. The private create picks exactly one
 * kind by testing the coin percent, then the score levels, then the power-up level, then the
 * revive flag. Each public factory sets only one of these, so the text always matches the chosen
 * kind. Fields that the chosen kind does not use keep their reset defaults, and createEmpty leaves
 * text null.
 */
package com.game.belvolix.adventure.objects2;

import com.game.ahigo.adventure.support.TextUtils;

public class UpgradeInfo
{
    private float coinBonus;
    private int   scoreLevel;
    private int   level;     // – Level to increase
    private int   type;      // – Powerup index, negative for all
    private boolean   freeRevive;
    private String  text;    // – Description

    public float getCoinBonus()
    {
        return coinBonus;
    }

    public int getScoreLevel()
    {
        return scoreLevel;
    }

    public int getLevel()
    {
        return level;
    }

    public int getType()
    {
        return type;
    }

    public boolean getFreeRevive()
    {
        return freeRevive;
    }

    public String getText()
    {
        return text;
    }

    private UpgradeInfo()
    {

        reset();
    }

    private void reset()
    {

        coinBonus = 0.0f;
        scoreLevel = 0;
        level = 0;
        type = -1;
        freeRevive = false;
        text = null;
    }

    private static UpgradeInfo create(int coin, int score, int level, int type, boolean reviveFree)
    {
        UpgradeInfo info = new UpgradeInfo();

        if (coin > 0)
        {
            // Turns a percent into a fraction: 25 becomes 0.25.
            info.coinBonus = coin * 1.0f / 100.0f;
            info.text = TextUtils.format("Increase " + "coins collected in" + '\n' + "every run by %d%%", coin);
        }
        else if (score > 0)
        {
            info.scoreLevel = score;
            // Plural only above one: 1 gives "1 level", 2 gives "2 levels".
            String s = (info.scoreLevel > 1) ? "s" : "";
            info.text = TextUtils.format("Increase score multiplier" + '\n' + "by %d level%s", info.scoreLevel, s);
        }
        else if (level > 0)
        {
            info.level = level;
            info.type = type;

            // A negative type means all power-ups. Any other non-negative type not handled below,
            // such as 1, 2 or 5, leaves text null.
            if (info.type >= 0)
            {
                switch (info.type)
                {
                    case 3:
                        // Twenty percent per level, so level 2 reads 40%.
                        info.text = TextUtils.format("Increase " + "coins collected while" + '\n' + "riding the bird by %d%%", info.level * 20);
                        break;
                    case 0:
                        // Five seconds per level, so level 3 reads 15 seconds.
                        info.text = TextUtils.format("coin Magnet lasts" + ' ' + "%d seconds" + '\n' + "longer", info.level * 5);
                        break;
                    case 4:
                        info.text = TextUtils.format("Increase " + "coins collected while" + '\n' + "riding the bear by %d%%", info.level * 20);
                        break;
                    case 8:
                        info.text = TextUtils.format("Shield lasts %d seconds longer", info.level * 5);
                        break;
                    case 6:
                        info.text = TextUtils.format("Enraged Belvolix lasts %d seconds" + '\n' + "longer", info.level * 5);
                        break;
                    case 7:
                        // Ten coins per level, so level 2 reads 20.
                        info.text = TextUtils.format("A supercoin worth %dcoin more", info.level * 10);
                        break;

                }
            }
            else
            {
                String s = (info.level > 1) ? "s" : "";
                info.text = TextUtils.format("Upgrade all Power-Ups by %d level%s", info.level, s);
            }
        }
        else if (reviveFree)
        {
            info.freeRevive = reviveFree;
            info.text = "First Revive is always free!";
        }

        return info;
    }

    public static UpgradeInfo createCoinBonus(int coinBonus)
    {
        return create(coinBonus, 0, 0, 0, false);
    }

    public static UpgradeInfo createScoreMultiplier(int scoreMultiplier)
    {
        return create(0, scoreMultiplier, 0, 0, false);
    }

    /**
     * Takes the power-up index first and the level second, then passes them to create in level,
     * type order.
     */
    public static UpgradeInfo createLevelUpgrade(int upgrade, int level)
    {
        return create(0, 0, level, upgrade, false);
    }

    public static UpgradeInfo createFreeRevive()
    {
        // A revive flag alone selects this kind, because the coin, score and level arguments are
        // all zero.
        return create(0, 0, 0, 0, true);
    }

    public static UpgradeInfo createEmpty()
    {
        return create(0, 0, 0, 0, false);
    }
}
