package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.util.IabHelper;
import com.game.ahigo.adventure.data.boost.RevivePower;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.scene.ReviveScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J14 coin packs and in-app purchase: a pack bought in the coin store (18), the boosts tab (11)
 * or the "not enough coins" dialog (16) goes through the billing stand-in and the local server's
 * verification, and is granted only once paid and verified.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	// Unpaid, the store's failure shows and nothing is granted; paid and verified, the coins come and ads go.
	@Test
	public void coinPackIsGrantedOnlyWhenPaidAndVerified() throws Exception {
		Player p = Player.start();
		try {
			p.tap("b_store");
			p.pass(1);
			p.tap("b_buy");
			p.await(() -> "Purchase failed".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(0, coins());
			assertTrue(GameSettings.getInstance().canShowAds());
			IabHelper.payNextPurchase("paid-pack1");
			p.server.acceptToken("paid-pack1");
			p.tap("b_buy");
			p.await(() -> coins() == 10000);
			assertFalse(GameSettings.getInstance().canShowAds());
		} finally {
			p.stop();
		}
	}

	// A paid purchase the server refuses is not granted, stays owned, and is granted once verified without paying again.
	@Test
	public void refusedPurchaseStaysOwnedUntilVerified() throws Exception {
		Player p = Player.start();
		try {
			p.tap("b_store");
			p.pass(1);
			IabHelper.payNextPurchase("refused-pack1");
			p.tap("b_buy");
			p.await(() -> "Invalid return value.".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(0, coins());
			p.server.acceptToken("refused-pack1");
			p.tap("b_buy");
			p.await(() -> coins() == 10000);
		} finally {
			p.stop();
		}
	}

	// The boosts tab's starter pack and double coins, and the pack the "not enough coins" dialog offers at a revive.
	@Test
	public void packsOfTheBoostsTabAndTheDialog() throws Exception {
		Player p = Player.start();
		try {
			p.tap("b_boost");
			p.pass(1);
			IabHelper.payNextPurchase("paid-pack0");
			p.server.acceptToken("paid-pack0");
			p.tap(315, 208); // the starter pack's buy button, under double coins
			p.await(() -> coins() == 7500);
			assertEquals(1, GameData.getInstance().getBoosts().find(RevivePower.class).getCount());
			IabHelper.payNextPurchase("paid-pack6");
			p.server.acceptToken("paid-pack6");
			p.tap("b_buy");
			p.await(() -> GameData.getInstance().getPacks().isDoubleCoinsOwned());
			assertEquals(7500, coins());

			p.tap("b_back");
			GameData.getInstance().getWallet().addCoins(-7500);
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.tap("Play");
			p.passUntil(ReviveScene.class);
			p.tap("b_yes");
			assertTrue(p.texts().contains("Not enoughcoins"));
			p.pass(1);
			IabHelper.payNextPurchase("paid-dialog");
			p.server.acceptToken("paid-dialog");
			p.tap("b_yes");
			p.await(() -> coins() >= 10000);
		} finally {
			p.stop();
		}
	}

	// A pack tapped while another is still being verified: each grants its own coins.
	@Test
	public void overlappingPurchasesGrantTheirOwnPacks() throws Exception {
		Player p = Player.start();
		try {
			p.tap("b_store");
			p.pass(1);
			IabHelper.payNextPurchase("first");
			p.server.acceptToken("first");
			p.press(315, 120); // the 10,000 coins pack
			p.release(315, 120);
			// The store takes the first payment; nothing has been verified while the game stood.
			Thread.sleep(100);
			IabHelper.payNextPurchase("second");
			p.server.acceptToken("second");
			p.press(315, 190); // the 27,500 coins pack
			p.release(315, 190);
			Thread.sleep(100);
			p.await(() -> coins() == 37500);
		} finally {
			p.stop();
		}
	}

	private static long coins() {
		return GameData.getInstance().getWallet().getCoins();
	}
}
