package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.TimeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J16 free coins (tab 14): the rewarded video through the AdColony stand-in and its daily
 * counter, and the install, like and rate offers, which pay when the player comes back to the
 * game.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {

	// The day's first video pays 1000, the next ones 200 as sponsored videos.
	@Test
	public void videosPayByTheDailyCounter() throws Exception {
		Player p = start();
		try {
			p.tap("b_free_coins");
			p.pass(4);
			assertTrue(p.texts().contains("daily Video"));
			p.tap("b_buy");
			p.pass(4);
			assertEquals(1000, coins());
			assertTrue(p.texts().contains("Sponsored Video"));
			p.tap("b_buy");
			p.pass(4);
			assertEquals(1200, coins());
		} finally {
			p.stop();
		}
	}

	// No video while the network is off, nor after 10 videos in a day; the retry button asks again.
	@Test
	public void noVideoOfflineOrPastTheDailyCount() throws Exception {
		Player p = start();
		try {
			ConnectivityManager network = (ConnectivityManager) p.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo online = network.getActiveNetworkInfo();
			shadowOf(network).setActiveNetworkInfo(null);
			p.tap("b_free_coins");
			p.pass(4);
			assertTrue(p.texts().contains("No video available"));
			shadowOf(network).setActiveNetworkInfo(online);
			for (int i = 0; i < 10; i++)
				GameSettings.getInstance().raiseRewardLevel();
			p.tap("b_retry");
			p.pass(4);
			assertTrue(p.texts().contains("No video available"));
			assertEquals(0, coins());
		} finally {
			p.stop();
		}
	}

	// A like pays on coming back from its page; an install offer only once the app is installed.
	@Test
	public void offersPayWhenThePlayerComesBack() throws Exception {
		Player p = start();
		try {
			p.tap("b_free_coins");
			p.pass(1);
			// The like offer lies below the list's window: a drag brings it up.
			drag(p, -240);
			p.tap("b_like");
			assertTrue(shadowOf(p.activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
			p.comeBack();
			p.pass(1);
			assertEquals(500, coins());
			assertTrue(p.find("b_liked") != null);
			drag(p, 240);
			p.tap("b_install");
			assertEquals("market://details?id=com.wood.hero", shadowOf(p.activity).getNextStartedActivity().getDataString());
			p.comeBack();
			p.pass(1);
			assertEquals(500, coins());
			PackageInfo installed = new PackageInfo();
			installed.packageName = "com.wood.hero";
			installed.applicationInfo = new ApplicationInfo();
			installed.applicationInfo.packageName = installed.packageName;
			shadowOf(p.activity.getPackageManager()).installPackage(installed);
			p.comeBack();
			p.pass(1);
			assertEquals(2500, coins());
		} finally {
			p.stop();
		}
	}

	/** Starts the game and waits for the network time, which the daily counter goes by. */
	private static Player start() throws Exception {
		Player p = Player.start();
		p.await(() -> !TimeManager.getInstance().isStale());
		return p;
	}

	/** A drag of dy on the list. */
	private static void drag(Player p, float dy) {
		p.press(300, 170);
		p.move(300, 170 + dy);
		p.release(300, 170 + dy);
		p.pass(0.5f);
	}

	private static long coins() {
		return GameData.getInstance().getWallet().getCoins();
	}
}
