package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.util.IabHelper;
import com.badlogic.gdx.math.MathUtils;
import com.belvolix.game.framework.ads.AdManager;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.scene.GameOverScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.scene.ReviveScene;
import com.game.belvolix.adventure.scene.ScoreScene;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J22 ads, as PandaRun.onChangeScene and AdManager decide once the tutorial is complete: the
 * banner over the menus, the in-house promo and the local ad on arriving home, the interstitial at
 * game over; none after a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static final String PROMO = "anger_of_stick_fight_605x350";

	// The banner loads hidden; home shows the promo, then nothing right after an ad or before 10 games, then a local ad, and drops the banner.
	@Test
	public void adsOnArrivingHome() throws Exception {
		System.setProperty("inhouse.ads", "true");
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.await(() -> banner(p) != null);
			AdView banner = banner(p);
			assertEquals(View.INVISIBLE, banner.getVisibility());
			p.await(() -> AdManager.promoReady);
			assertNotNull(comeHome(p));
			p.tap("b_no");
			assertTrue(p.scene() instanceof ScoreScene);
			assertNull(comeHome(p));
			assertNull(comeHome(p)); // fewer than the 10 games played that a local ad waits for
			GameSettings.getInstance().addToPlayCount(7);
			assertNotNull(comeHome(p));
			assertEquals(View.GONE, banner.getVisibility());
		} finally {
			System.clearProperty("inhouse.ads");
			p.stop();
		}
	}

	// After a purchase no promo or local ad shows, and the next start makes no banner.
	@Test
	public void noAdsAfterAPurchase() throws Exception {
		System.setProperty("inhouse.ads", "true");
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.await(() -> AdManager.promoReady);
			p.tap("b_store");
			p.pass(1);
			IabHelper.payNextPurchase("no-ads");
			p.server.acceptToken("no-ads");
			p.tap("b_buy");
			p.await(() -> GameData.getInstance().getWallet().getCoins() == 10000);
			p.tap("b_back");
			for (int i = 0; i < 3; i++)
				assertNull(comeHome(p));
			p.close();
			p.launch();
			assertNull(banner(p));
		} finally {
			System.clearProperty("inhouse.ads");
			p.stop();
		}
	}

	// The banner shows over a menu, and home hides it again.
	@Test
	public void bannerOverTheMenus() throws Exception {
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.await(() -> banner(p) != null);
			p.tap("Settings");
			p.pass(1);
			assertEquals(View.VISIBLE, banner(p).getVisibility());
			p.back();
			p.pass(1);
			assertTrue(p.scene() instanceof ScoreScene);
			assertEquals(View.GONE, banner(p).getVisibility());
		} finally {
			p.stop();
		}
	}

	// No interstitial in the tutorial's run or before 10 games; then one covers game over until the back key closes it.
	@Test
	public void interstitialAtGameOverOnceTheTutorialIsDone() throws Exception {
		Player p = Player.start();
		try {
			// The tutorial's run: a death starts it over.
			p.tap("Play");
			p.tap(400, 240);
			p.pass(12);
			assertNull(interstitial(p));
			p.back();
			p.pass(1);
			p.tap("b_home");
			p.pass(1);
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.tap("Play");
			p.passUntil(ReviveScene.class);
			p.tap("b_no");
			p.passUntil(GameOverScene.class);
			assertNull(interstitial(p)); // fewer than the 10 games played that an interstitial waits for
			GameSettings.getInstance().addToPlayCount(7);
			p.tap("b_retry");
			p.passUntil(ReviveScene.class);
			MathUtils.random.setSeed(1); // the review prompt's 1-in-10 roll misses, so game over shows
			p.tap("b_no");
			p.passUntil(GameOverScene.class);
			assertNotNull(interstitial(p));
			p.back();
			assertNull(interstitial(p));
			assertTrue(p.scene() instanceof GameOverScene);
		} finally {
			p.stop();
		}
	}

	/** The view over the game's layout (an interstitial), or null. */
	private static View interstitial(Player p) {
		ViewGroup content = p.activity.findViewById(android.R.id.content);
		View top = content.getChildAt(content.getChildCount() - 1);
		return top != p.activity.getRootLayout() ? top : null;
	}

	/** Plays a run a moment, goes home from the pause menu, and returns the ad shown there, or null. */
	private static float[] comeHome(Player p) {
		p.tap("Play");
		p.pass(1);
		p.tap(400, 240);
		p.pass(1);
		p.tap("b_pause");
		p.pass(1);
		p.tap("b_home");
		p.pass(1);
		return p.find(PROMO);
	}

	private static AdView banner(Player p) {
		ViewGroup root = p.activity.getRootLayout();
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof AdView)
				return (AdView) root.getChildAt(i);
		return null;
	}
}
