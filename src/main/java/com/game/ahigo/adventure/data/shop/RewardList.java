/*
 * Lists three rewards with ids 0 to 2 and can pick one of them at random.
 */
package com.game.ahigo.adventure.data.shop;

import com.badlogic.gdx.math.MathUtils;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.item.Coins;

public class RewardList extends ItemGroup {

    public static final int REWARD_HAT = 0;

    public static final int REWARD_NIPPLE = 1;

    public static final int REWARD_DART = 2;

    public RewardList(int id) {
        super(id);

        add(Coins.create(REWARD_HAT, "power", "i_reward_hat", "i_small_hat"));

        add(Coins.create(REWARD_NIPPLE, "power", "i_reward_nipple", "i_small_nipple"));

        add(Coins.create(REWARD_DART, "super coin", "i_reward_dart", "i_small_dart"));

    }

    public Coins getReward(int id) {
        return get(id, Coins.class);
    }

    public Coins randomReward() {
        // MathUtils.random(n) returns 0 to n inclusive, so size() - 1 gives ids 0 to 2 here. Each
        // of these matches a reward, because the ids equal the positions.
        return getReward(MathUtils.random(size() - 1));
    }
}
