package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.StatsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11 the daily challenge and the daily reward screen. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	// Today's quest is done (its pick-ups counted as a run counts them) and pays its reward, saved
	// as the game closes; once the day has changed on the server's clock the streak grows.
	@Test
	public void dailyStreakGrowsOnTheNextDay() throws Exception {
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.close();
			p.launch();
			p.tap("Daily reward");
			p.pass(1.5f);
			assertTrue(p.texts().containsAll(Arrays.asList("Reward", "500")));
			assertTrue(p.texts().toString(), p.texts().toString().contains("(Next in: 23:59:5"));
			p.back();
			for (int i = 0; i < 5; i++)
				StatsManager.getInstance().recordPowerUp(7);
			assertEquals(500, GameData.getInstance().getWallet().getCoins());
			p.close();
			p.launch();
			GameSettings settings = GameSettings.getInstance();
			settings.setLongKey15(settings.getLongKey15() - DAY);
			p.tap("Daily reward");
			p.pass(1.5f);
			assertEquals(1, StatsManager.getInstance().getObjectives().getStreak());
			assertTrue(p.texts().toString(), p.texts().contains("1000"));
		} finally {
			p.stop();
		}
	}

	// Two days away lose a streak of 3; a clock gone back before the day began expires the challenge.
	@Test
	public void missedDaysOrClockGoneBackLoseTheStreak() throws Exception {
		Player p = Player.start();
		try {
			GameSettings settings = GameSettings.getInstance();
			for (long shift : new long[] { -2 * DAY, 3 * DAY }) {
				settings.setIntKey12(3);
				settings.setLongKey15(settings.getLongKey15() + shift);
				p.tap("Daily reward");
				p.pass(1.5f);
				assertEquals(0, StatsManager.getInstance().getObjectives().getStreak());
				assertTrue(p.texts().contains("500"));
				assertEquals(shift > 0, p.texts().contains("(Next in: 00:00:00)"));
				p.back();
				p.pass(1);
			}
		} finally {
			p.stop();
		}
	}
}
