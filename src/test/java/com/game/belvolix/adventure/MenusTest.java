package com.game.belvolix.adventure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.content.Intent;

import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.CreditsScene;
import com.game.ahigo.adventure.scene.GameOverScene;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.scene.PauseScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.ahigo.adventure.support.TimeManager;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.scene.ExitScene;
import com.game.belvolix.adventure.scene.RatingDialog;
import com.game.belvolix.adventure.scene.ReviveScene;
import com.game.belvolix.adventure.scene.ScoreScene;
import com.game.belvolix.adventure.scene.SettingsScene2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J11 the daily challenge and the daily reward screen, J18 backgrounds, J19 settings, credits, rate
 * us and exit, J17 the free-trial offer at home, J26 the back key on every scene.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	// The daily challenge screen tells today's task and how far along it is; a run that advances it shows there
	@Test
	public void dailyChallengeTellsTheTaskAndItsProgress() throws Exception {
		Player p = Player.start();
		try {
			p.await(() -> !TimeManager.getInstance().isStale());
			p.tap("Daily reward");
			p.pass(1.5f);
			assertTrue(p.texts().toString(), p.texts().containsAll(Arrays.asList("Pick up 5 supercoin", "0/5")));
			p.back();
			p.pass(1);
			PandaRunner runner = PickupsTest.play(p);
			p.pass(1);
			// A supercoin of the map hangs above the runner: a double jump takes it.
			Actor coin = PickupsTest.put(p, "big_coin", 400);
			while (coin.getX() - runner.getX() > 80)
				p.pass(0.05f);
			p.tap(400, 240);
			p.tap(400, 240);
			p.pass(1);
			p.tap("b_pause");
			p.pass(1);
			p.tap("b_home");
			p.pass(1);
			p.tap("Daily reward");
			p.pass(1.5f);
			assertTrue(p.texts().toString(), p.texts().contains("1/5"));
		} finally {
			p.stop();
		}
	}

	// Today's quest is done (its pick-ups counted as a run counts them) and pays its reward, saved
	// as the game closes; once the day has changed on the server's clock (fetched on its own thread)
	// the streak grows.
	@Test
	public void dailyStreakGrowsOnTheNextDay() throws Exception {
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.close();
			p.launch();
			p.await(() -> !TimeManager.getInstance().isStale());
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
			settings.setLastLoginTime(settings.getLastLoginTime() - DAY);
			p.await(() -> !TimeManager.getInstance().isStale());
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
				settings.setStreak(3);
				settings.setLastLoginTime(settings.getLastLoginTime() + shift);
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

	// A best score of 25000 unlocks Ice Age, which is then selected; Cave stays locked.
	@Test
	public void backgroundsUnlockByScoreAndSelect() throws Exception {
		Player p = Player.start();
		try {
			GameData.getInstance().getWallet().setBestScore(25000);
			p.tap("Backgrounds");
			p.pass(0.5f);
			assertFalse(p.texts().contains("Score 20000 to unlock"));
			assertTrue(p.texts().contains("Score 200000 to unlock"));
			p.tap(60, p.find("Ice Age")[1] + 10);
			p.tap(60, p.find("Cave")[1] + 10);
			assertEquals(1, GameData.getInstance().getBackgrounds().getSelectedId());
			assertEquals(p.find("Ice Age")[1], p.find("Selected")[1], 20);
		} finally {
			p.stop();
		}
	}

	// HD on and the prompt's yes: the game restarts by itself with the @2x packs, and home's buttons stand where they stood
	@Test
	public void hdTakesEffectOnTheRestart() throws Exception {
		Player p = Player.start();
		try {
			String[] shown = { "b_boost", "b_customes", "b_store", "b_free_coins", "Play", "Settings" };
			float[][] before = new float[shown.length][];
			for (int i = 0; i < shown.length; i++)
				before[i] = p.find(shown[i]);
			p.tap("Settings");
			p.pass(0.5f);
			p.tap("i_hd_off");
			p.pass(0.5f);
			p.tap("b_yes");
			assertTrue(p.restarted());
			assertTrue(GameSettings.getInstance().isHdOn());
			assertTrue(((TextureLoader.Page) TextureLoader.getRegion("b_boost").getTexture()).getFile().endsWith("@2x.png"));
			assertTrue(p.scene() instanceof ScoreScene);
			for (int i = 0; i < shown.length; i++)
				assertArrayEquals(shown[i], before[i], p.find(shown[i]), 0);
		} finally {
			p.stop();
		}
	}

	// Settings: sound off is kept, HD asks to restart (no leaves it off), G+ signs in and out;
	// credits go back to settings; rate us opens the store page.
	@Test
	public void settingsCreditsAndRateUs() throws Exception {
		Player p = Player.start();
		try {
			p.tap("Settings");
			p.pass(0.5f);
			p.tap("i_sound_on");
			assertFalse(GameSettings.getInstance().isSoundOn());
			p.tap("i_hd_off");
			p.pass(0.5f);
			assertTrue(p.scene() instanceof RatingDialog);
			p.tap("b_no");
			p.pass(1);
			assertTrue(p.scene() instanceof SettingsScene2);
			assertFalse(GameSettings.getInstance().isHdOn());
			p.tap("i_g_plus_disconnected");
			p.pass(1);
			assertTrue(p.texts().contains("disconnect your G+ acccount"));
			assertTrue(GameSettings.getInstance().isGplusConnected());
			p.tap("i_g_plus_connected");
			assertFalse(GameSettings.getInstance().isGplusConnected());
			p.tap("b_credits");
			p.pass(1);
			assertTrue(p.scene() instanceof CreditsScene);
			p.back();
			p.pass(1);
			assertTrue(p.scene() instanceof SettingsScene2);
			p.tap("b_rateus");
			Intent store = shadowOf(p.activity).getNextStartedActivity();
			assertTrue(store.getDataString().startsWith("market://"));
		} finally {
			p.stop();
		}
	}

	// The back key closes each scene opened from home, credits go back to settings, home asks to
	// quit (no stays, yes quits); in a run it pauses, resumes, and passes on from revive and game
	// over to home.
	@Test
	public void backKeyOnEveryScene() throws Exception {
		Player p = Player.start();
		try {
			for (String open : new String[] { "b_boost", "b_customes", "b_store", "b_free_coins", "Backgrounds",
					"Daily reward", "Settings", "Leaderboards" }) {
				p.tap(open);
				p.pass(0.5f);
				assertFalse(open, p.scene() instanceof ScoreScene);
				p.back();
				p.pass(1);
				assertTrue(open, p.scene() instanceof ScoreScene);
			}
			p.tap("Settings");
			p.pass(0.5f);
			p.tap("b_credits");
			p.pass(0.5f);
			p.back();
			p.pass(1);
			assertTrue(p.scene() instanceof SettingsScene2);
			p.back();
			p.pass(1);
			p.back();
			p.pass(0.5f);
			assertTrue(p.scene() instanceof ExitScene);
			p.back();
			p.pass(1);
			assertTrue(p.scene() instanceof ScoreScene);
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			p.tap("Play");
			p.pass(1);
			p.back();
			p.pass(0.5f);
			assertTrue(p.scene() instanceof PauseScene);
			p.back();
			p.pass(5);
			assertTrue(p.scene() instanceof GameScene);
			for (int i = 0; i < 60 && !(p.scene() instanceof ReviveScene); i++)
				p.pass(0.5f);
			p.back();
			p.pass(1);
			assertTrue(p.scene() instanceof GameOverScene);
			p.pass(5);
			p.back();
			p.pass(1);
			assertTrue(p.scene() instanceof ScoreScene);
			p.back();
			p.pass(0.5f);
			p.tap("b_yes");
			assertTrue(p.activity.isFinishing());
		} finally {
			p.stop();
		}
	}

	// Each arrival at home offers the outfit trial (the dialog is joined to home); the present
	// outfits have no claimable trial, so at the start and back from a run home stays on top.
	@Test
	public void freeTrialOfferNotShownWithoutClaimableOutfit() throws Exception {
		Player p = Player.start();
		try {
			GameSettings.getInstance().setFlagForKey("tutorial", true);
			assertTrue(p.scene() instanceof ScoreScene);
			p.tap("Play");
			p.pass(1);
			p.back();
			p.pass(0.5f);
			p.tap("b_home");
			p.pass(1);
			assertTrue(p.scene() instanceof ScoreScene);
		} finally {
			p.stop();
		}
	}
}
