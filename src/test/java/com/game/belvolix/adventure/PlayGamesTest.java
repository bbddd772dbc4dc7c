package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.scene.GameOverScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.scene.ReviveScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J20 leaderboards and sign-in: signing in from the leaderboards (9) with its one-time coin
 * bonus, the score submitted at game over and listed, and an achievement unlocked by its counter,
 * through the Play Games stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	// Sign in pays 2000 once; coins spent at a revive reach the spent-coins achievement; the run's score is listed.
	@Test
	public void signInScoresAndAchievements() throws Exception {
		Player p = Player.start();
		try {
			// A returning player who has spent 99500 coins (the achievement's counter, as saved).
			p.close();
			GameSettings.getInstance().setAchievementProgress("0,0,0,99500,0,0,0,0,0,0");
			p.launch();
			p.tap("Leaderboards");
			p.pass(1);
			p.tap("b_sign_in");
			p.pass(1);
			assertEquals(2000, GameData.getInstance().getWallet().getCoins());
			assertTrue(p.texts().get(0).startsWith("No one in your circles"));
			p.tap("b_back");
			p.pass(1);

			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.tap("Play");
			p.passUntil(ReviveScene.class);
			assertFalse(p.activity.getGameHelper().isUnlocked("YOUR_ACHIEVEMENT_ID"));
			p.tap("b_yes");
			p.pass(1);
			assertTrue(p.activity.getGameHelper().isUnlocked("YOUR_ACHIEVEMENT_ID"));
			p.passUntil(ReviveScene.class);
			p.tap("b_no");
			p.passUntil(GameOverScene.class);
			p.tap("b_home");
			p.pass(1);
			p.tap("Leaderboards");
			p.pass(1);
			String score = String.valueOf(GameData.getInstance().getWallet().getBestScore());
			assertTrue(p.texts().containsAll(java.util.Arrays.asList("Player (me)", score)));
		} finally {
			p.activity.getGameHelper().signOut();
			p.stop();
		}
	}
}
