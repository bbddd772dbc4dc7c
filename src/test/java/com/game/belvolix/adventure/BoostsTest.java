package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.ahigo.adventure.data.boost.CoinPower;
import com.game.ahigo.adventure.data.boost.ShieldPower;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.support.StatsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J5 single-use boosts at a run's start: the power-up bar offers the owned ones.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostsTest {

	// Owned headstart and shield are offered and spent; the headstart dashes past the log
	@Test
	public void ownedBoostsStartWithTheRun() throws Exception {
		Player p = Player.start();
		try {
			GameData.getInstance().getBoosts().find(CoinPower.class).add(1);
			GameData.getInstance().getBoosts().find(ShieldPower.class).add(1);
			PandaRunner runner = PickupsTest.play(p);
			// No revive is owned, so none is offered.
			assertNull(p.find("i_panda"));
			p.tap("i_shield");
			p.tap("i_fever");
			assertEquals(0, GameData.getInstance().getBoosts().find(CoinPower.class).getCount());
			assertEquals(0, GameData.getInstance().getBoosts().find(ShieldPower.class).getCount());
			// The dash is untouchable and fast: 300 m in under 4 s, past the log.
			p.pass(4);
			assertFalse(runner.isAlive());
			assertTrue(runner.isInPlay());
			assertTrue(StatsManager.getInstance().getProfile().getDistance() > 300);
		} finally {
			p.stop();
		}
	}
}
