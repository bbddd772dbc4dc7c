package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.enemy.Enemy;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.panda.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J4 hazards: each enemy and obstacle kind of data/map.txt, bushes and barrels, the shield,
 * springboards, platforms and the water.
 */
@RunWith(RobolectricTestRunner.class)
public class HazardsTest {

	/** Runs until the runner dies or seconds pass; true when it died. */
	private static boolean dies(Player p, PandaRunner runner, float seconds) {
		for (float t = 0; t < seconds && runner.isInPlay(); t += 0.05f)
			p.pass(0.05f);
		return !runner.isInPlay();
	}

	/** A held double jump. */
	private static void leap(Player p) {
		p.press(400, 240);
		p.pass(0.3f);
		p.release(400, 240);
		p.pass(0.1f);
		p.press(400, 240);
		p.pass(0.3f);
		p.release(400, 240);
	}

	// Every obstacle and enemy kills a plain runner; bushes and barrels cost energy instead
	@Test
	public void eachHazardKillsAPlainRunner() throws Exception {
		Player p = Player.start();
		try {
			MathUtils.random.setSeed(3);
			PandaRunner runner = PickupsTest.play(p);
			GameScene game = PickupsTest.game(p);
			for (String kind : new String[] { "obstact1", "obstact2", "obstacle_32", "stonecollumn0", "stonehead0",
					"stonehead1", "stonehead2", "stonehead3", "stonehead4", "trex0", "trex1", "log0", "lantern0",
					"rollinglog", "monkey_mellon", "rollingstone", "spike", "monkey_attack", "kong", "nhim" }) {
				game.restartGame();
				p.pass(1);
				PickupsTest.put(p, kind, 500);
				assertTrue(kind, dies(p, runner, 3));
			}
			// The crocodile bites and the bird dives at a runner in the air.
			for (String kind : new String[] { "crocodile", "blue_bird" }) {
				game.restartGame();
				p.pass(1);
				Actor enemy = PickupsTest.put(p, kind, 500);
				while (enemy.getX() > runner.getX() + 40 && !((Enemy) enemy).isAttacking())
					p.pass(0.05f);
				leap(p);
				assertTrue(kind, dies(p, runner, 2));
			}
			for (String kind : new String[] { "bush", "barrel" }) {
				game.restartGame();
				p.pass(2);
				int energy = runner.getEnergyBar().getEnergy();
				PickupsTest.put(p, kind, 300);
				assertFalse(kind, dies(p, runner, 1.5f));
				assertTrue(kind, runner.getEnergyBar().getEnergy() < energy - 50);
			}
		} finally {
			p.stop();
		}
	}

	// A shield takes the log's hit and is spent: the next obstacle kills
	@Test
	public void aShieldTakesOneHit() throws Exception {
		Player p = Player.start();
		try {
			PandaRunner runner = PickupsTest.play(p);
			p.pass(1);
			PickupsTest.take(p, "shielditem");
			while (StatsManager.getInstance().getProfile().getDistance() < 225)
				p.pass(0.1f);
			assertTrue(runner.isInPlay());
			PickupsTest.put(p, "obstact1", 500);
			assertTrue(dies(p, runner, 3));
		} finally {
			p.stop();
		}
	}

	// A springboard bounces; the water kills
	@Test
	public void springboardPlatformsAndWater() throws Exception {
		Player p = Player.start();
		try {
			PandaRunner runner = PickupsTest.play(p);
			p.pass(1);
			Actor board = PickupsTest.put(p, "jump", 400);
			while (board.getX() - runner.getX() > 150)
				p.pass(0.05f);
			p.tap(400, 240);
			float top = runner.getY();
			for (int i = 0; i < 30; i++, p.pass(0.05f))
				top = Math.min(top, runner.getY());
			// The bounce rises higher than the jump that reached the board.
			assertTrue(top < 310);
			// Jumping only the logs, the runner reaches the water of the "steps" section.
			while (runner.isInPlay()) {
				for (Actor actor : PickupsTest.game(p).getLayer(2))
					if (actor.getKind() == ObjectType.OBSTACT_SOLID && actor.getX() - runner.getX() > 40
							&& actor.getX() - runner.getX() < 90 && runner.getY() == 377)
						p.tap(400, 240);
				p.pass(0.05f);
			}
			assertTrue(runner.getY() >= 460);
		} finally {
			p.stop();
		}
	}

	// A running panda grabs the rope with a leap and a jump lets go of it
	@Test
	public void ropeIsGrabbedAndLeft() throws Exception {
		Player p = Player.start();
		try {
			PandaRunner runner = PickupsTest.play(p);
			p.pass(1);
			// The rope hangs back toward the runner at 60 degrees: its lowest part is far left of it.
			Actor rope = PickupsTest.put(p, "rope", 700);
			while (rope.getX() - runner.getX() > 400)
				p.pass(0.05f);
			leap(p);
			for (int i = 0; i < 20 && !runner.isSwinging(); i++)
				p.pass(0.05f);
			assertTrue(runner.isSwinging());
			p.tap(400, 240);
			assertFalse(runner.isSwinging());
		} finally {
			p.stop();
		}
	}

	// A swipe down drops the runner through the platform it stands on, to the ground
	@Test
	public void swipeDownDropsThroughAPlatform() throws Exception {
		Player p = Player.start();
		try {
			PandaRunner runner = PickupsTest.play(p);
			p.pass(1);
			Actor platform = PickupsTest.put(p, "plat2", 260);
			assertEquals(ObjectType.PLATFORM_DROPABLE, platform.getKind());
			p.pass(0.1f);
			p.tap(400, 240);
			p.pass(0.5f);
			assertEquals(362, runner.getY(), 0.1);
			PickupsTest.swipe(p, 0, 150);
			p.pass(0.3f);
			assertEquals(377, runner.getY(), 0.1);
			assertTrue(platform.getX() + platform.getWidth() > runner.getX());
		} finally {
			p.stop();
		}
	}
}
