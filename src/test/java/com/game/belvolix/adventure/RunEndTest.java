package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.util.SceneManager;
import com.game.ahigo.adventure.data.boost.CoinPower;
import com.game.ahigo.adventure.data.boost.ProgressData;
import com.game.ahigo.adventure.data.shop.CoinWallet;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.scene.MysteryBoxScene;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.panda.Actor;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.StatsManager;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The jobs of a run from home, played on the device: the run itself and its controls (J2), pause
 * (J6), death and the revive offer (J7), game over (J8) and the mystery box (J9).
 */
@RunWith(RobolectricTestRunner.class)
public class RunEndTest {

	private Player player;
	private PandaRunner runner;

	@Before
	public void play() throws Exception {
		player = Player.start();
		// A player who has done the tutorial.
		GameSettings.getInstance().setFlagForKey("tutorial", true);
		player.tap("Play");
		runner = SceneManager.getScene(GameScene.class).getRunner();
		player.pass(1);
	}

	@After
	public void stop() {
		player.stop();
	}

	private int distance() {
		return StatsManager.getInstance().getProfile().getDistance();
	}

	/** The lowest the mystery box comes in one bob cycle: where it rests. */
	private float boxRest() {
		IEntity box = ReflectionHelpers.getField(SceneManager.getScene(MysteryBoxScene.class), "giftBoxSprite");
		float rest = -Float.MAX_VALUE;
		for (int i = 0; i < 60; i++) {
			player.pass(0.05f);
			rest = Math.max(rest, box.getY());
		}
		return rest;
	}

	private int sceneId() {
		return ((BaseScreen) player.scene()).getSceneId();
	}

	/** Runs on until the runner has hit something and the revive offer is up. */
	private void die() {
		for (int i = 0; i < 300 && runner.isAlive(); i++)
			player.pass(0.1f);
		player.pass(4.5f);
	}

	// J2: taps jump and double-jump, the HUD's score and the distance rise, and the stage speed
	// follows the map's sections (250 in the first two, 260 in the third).
	@Test
	public void runJumpsScoresAndFollowsTheMap() {
		assertEquals(4, sceneId());
		// The metres run are the pixels the ground scrolls, by 10.
		Actor platform = null;
		for (int i = 0; i < 14; i++)
			for (Actor actor : SceneManager.getScene(GameScene.class).getLayer(i))
				if (actor.getKind() == ObjectType.PLATFORM_SOLID && (platform == null || actor.getX() > platform.getX()))
					platform = actor;
		float x = platform.getX();
		int start = distance();
		player.pass(2);
		assertEquals((x - platform.getX()) / 10, distance() - start, 1.5f);
		float ground = runner.getY();
		player.tap(400, 240);
		float jump = runner.getY();
		assertTrue(jump < ground);
		player.tap(400, 240);
		player.pass(0.1f);
		assertTrue(runner.getY() < jump);
		while (distance() < 164)
			player.pass(0.05f);
		assertEquals(250, GameScene.speed, 0.1f);
		String score = player.texts().get(0);
		// The log of the second section is cleared with a double jump.
		player.tap(400, 240);
		while (distance() < 172)
			player.pass(0.05f);
		player.tap(400, 240);
		player.pass(4);
		assertTrue(runner.isAlive());
		assertTrue(Long.parseLong(player.texts().get(0)) > Long.parseLong(score));
		assertEquals(260, GameScene.speed, 0.1f);
	}

	// J6: pause shows the missions, resume counts 3-2-1 before the run goes on, retry starts
	// over, and home leaves the run; a run that loses focus pauses.
	@Test
	public void pauseResumeRetryAndHome() {
		player.tap("b_pause");
		assertEquals(5, sceneId());
		assertTrue(player.texts().contains("Mission set #1 (0%)"));
		int paused = distance();
		player.pass(1);
		player.tap("b_resume");
		assertEquals("3", player.texts().get(0));
		player.pass(2.5f);
		assertEquals(paused, distance());
		player.pass(1);
		assertEquals(4, sceneId());
		assertTrue(distance() > paused);

		player.activity.onWindowFocusChanged(false);
		player.pass(1);
		assertEquals(5, sceneId());
		int before = distance();
		player.pass(1);
		player.tap("b_retry");
		player.pass(1);
		assertEquals(4, sceneId());
		assertTrue(distance() < before);

		player.back();
		player.pass(1);
		player.tap("b_home");
		assertEquals(3, ((BaseScreen) player.activity.getEngine().getScene()).getSceneId());
	}

	// J7: the revive offer after a death; too few coins opens "not enough coins", and with the
	// coins the run goes on for the price.
	@Test
	public void reviveForCoins() {
		die();
		assertEquals(17, sceneId());
		assertTrue(player.texts().contains("500"));
		player.tap("b_yes");
		assertEquals(16, sceneId());
		player.pass(1);
		player.tap("b_no");
		player.pass(1);
		assertEquals(17, sceneId());

		CoinWallet wallet = GameData.getInstance().getWallet();
		wallet.addCoins(1000);
		long coins = wallet.getCoins();
		player.tap("b_yes");
		player.pass(3);
		assertTrue(runner.isAlive());
		assertEquals(4, sceneId());
		assertTrue(wallet.getCoins() < coins - 490);
	}

	// J8: the offer's countdown ends in game over, whose tally ends at the run's score, kept as
	// the best score that home shows; the boosts tab opens over it and returns to it.
	@Test
	public void gameOverTallyAndBest() {
		die();
		player.pass(8);
		assertEquals(8, sceneId());
		player.pass(5);
		long score = StatsManager.getInstance().getProfile().getScore();
		assertTrue(player.texts().contains(String.valueOf(score)));
		assertEquals(score, GameData.getInstance().getWallet().getBestScore());

		player.tap("b_boost");
		assertEquals(11, sceneId());
		player.back();
		assertEquals(8, sceneId());
		player.pass(1);
		player.tap("b_home");
		assertEquals(3, sceneId());
		assertTrue(player.texts().contains(String.valueOf(score)));
	}

	// J9: boxes picked up in the run open at game over; a tap rolls one reward and credits it,
	// the next brings the second box, and after it game over, where retry starts a new run.
	@Test
	public void mysteryBoxAtGameOver() {
		ProgressData boxes = GameData.getInstance().getBoosts().find(ProgressData.class);
		boxes.add(2);
		die();
		player.tap("b_no");
		player.pass(1);
		assertEquals(15, sceneId());
		float rest = boxRest();
		CoinPower headstart = GameData.getInstance().getBoosts().find(CoinPower.class);
		int owned = headstart.getCount();
		MathUtils.random.setSeed(1);
		player.tap(400, 240);
		player.pass(0.9f);
		// With this seed the box holds one head start.
		assertTrue(player.texts().contains("Found x1 Head start"));
		assertEquals(owned + 1, headstart.getCount());

		// The second box bobs from where the first rested, though the tap came mid-bob.
		player.tap(400, 240);
		assertEquals(rest, boxRest(), 0.5f);
		player.tap(400, 240);
		player.pass(3);
		player.tap(400, 240);
		player.pass(1);
		assertEquals(8, sceneId());
		assertFalse(boxes.isPending());
		player.pass(1);
		player.tap("b_retry");
		player.pass(1);
		assertEquals(4, sceneId());
		assertTrue(runner.isAlive());
	}
}
