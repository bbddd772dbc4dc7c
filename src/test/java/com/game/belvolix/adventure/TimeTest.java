package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.TimeManager;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J24 network time: the time comes from the local replacement server; when the server cannot be
 * reached the time is stale, and the daily challenge's countdown (Daily reward, 13) stops until
 * the time can be fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTest {

	// Fetched, the countdown runs; unreachable on coming back to the game, the time is stale and the challenge expired; reachable again, it recovers.
	@Test
	public void staleWhileTheServerCannotBeReached() throws Exception {
		Player p = Player.start();
		LocalServer again = null;
		try {
			awaitTime(p, false);
			assertTrue(GameSettings.getInstance().getServerTime() > 0);
			assertFalse(countdown(p).equals("(Next in: 00:00:00)"));

			// Focus regained twice while the time is on its way asks the server once.
			int asked = p.server.timeAsked();
			TimeManager.markStale();
			TimeManager.refreshIfStale();
			TimeManager.refreshIfStale();
			awaitTime(p, false);
			p.settle();
			assertEquals(asked + 1, p.server.timeAsked());

			p.server.stop();
			p.comeBack();
			awaitTime(p, true);
			assertTrue(countdown(p).equals("(Next in: 00:00:00)"));

			again = LocalServer.start(0);
			p.comeBack();
			awaitTime(p, false);
			assertFalse(countdown(p).equals("(Next in: 00:00:00)"));
		} finally {
			p.stop();
			if (again != null)
				again.stop();
		}
	}

	/** The countdown line of the Daily reward screen, opened from home and closed again. */
	private static String countdown(Player p) {
		p.tap("Daily reward");
		p.pass(1.5f);
		String line = null;
		for (String text : p.texts())
			if (text.startsWith("(Next in: "))
				line = text;
		p.tap("b_back");
		p.pass(0.5f);
		return line;
	}

	/** Lets the fetch end (in real time) with the time stale or not. */
	private static void awaitTime(Player p, boolean stale) throws InterruptedException {
		p.await(() -> TimeManager.getInstance().isStale() == stale);
		Thread.sleep(100);
		p.pass(0.05f);
		assertTrue(TimeManager.getInstance().isStale() == stale);
	}
}
