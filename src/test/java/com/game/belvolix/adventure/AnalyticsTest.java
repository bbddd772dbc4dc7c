package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import com.android.vending.billing.util.IabHelper;
import com.game.ahigo.adventure.scene.GameOverScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.scene.ReviveScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J23 analytics: the events the game sends (a purchase, a revive, a game over) reach the trackers
 * of the Google Analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	// A purchase reaches the ecommerce tracker; a revive and the game over reach the app tracker.
	@Test
	public void eventsReachTheTrackers() throws Exception {
		Player p = Player.start();
		try {
			PandaRunApp app = (PandaRunApp) p.activity.getApplication();
			p.tap("b_store");
			p.pass(1);
			IabHelper.payNextPurchase("tracked");
			p.server.acceptToken("tracked");
			p.tap("b_buy");
			List<Map<String, String>> sales = app.getTracker(PandaRunApp.TrackerType.ECOMMERCE_TRACKER).getHits();
			p.await(() -> sales.size() >= 2);
			assertEquals("games.belvolix.jungle.adventure.pack1", sales.get(0).get("&ti"));
			assertEquals("1.99", sales.get(0).get("&tr").substring(0, 4));
			assertEquals("Iap", sales.get(1).get("&iv"));
			p.tap("b_back");

			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.tap("Play");
			p.passUntil(ReviveScene.class);
			p.tap("b_yes");
			p.passUntil(ReviveScene.class);
			p.tap("b_no");
			p.passUntil(GameOverScene.class);
			List<Map<String, String>> events = app.getTracker(PandaRunApp.TrackerType.APP_TRACKER).getHits();
			Map<String, String> revive = events.get(events.size() - 2);
			Map<String, String> over = events.get(events.size() - 1);
			assertEquals("Revive", revive.get("&ec"));
			assertEquals("GameOver", over.get("&ec"));
			assertTrue(over.get("&ea").startsWith("map_"));
			assertTrue(over.get("&el").matches("\\[\\d+(-\\d+)?\\+?\\]")); // the run's distance range
		} finally {
			p.stop();
		}
	}
}
