package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.game.ahigo.adventure.data.boost.ProgressData;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.objects2.ScoreCalculator;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.graphics.SceneLayer;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.level.LevelData;
import com.game.belvolix.adventure.level.SpawnGroup;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.scene.GameFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * J3 pickups and rage, with the HUD (J27) that shows them: coins and coin groups, the power-ups
 * of data/map.txt's "powers" section, the energy bar and the rage it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupsTest {

	/** Lays the map's object named sprite at x, as the world lays it, and returns it. */
	static Actor put(Player p, String sprite, float x) {
		for (int s = 0; s < p.activity.getMapLoader().getSectionCount(); s++) {
			LevelData section = p.activity.getMapLoader().getSection(s);
			for (SpawnGroup group : section.getGroups())
				for (Item item : group.getItems()) {
					ObjectDef def = ObjectDef.findById(item.getDefId());
					if (def.getSpriteName().equals(sprite)) {
						Actor actor = game(p).obtainEntity(item, def.getLayer() / 25);
						actor.setX(x);
						actor.onRightEdge(GameScene.speed);
						return actor;
					}
				}
		}
		throw new AssertionError(sprite);
	}

	/** Lays the pickup ahead and jumps for it as it comes. */
	static void take(Player p, String sprite) {
		Actor item = put(p, sprite, 400);
		PandaRunner runner = game(p).getRunner();
		while (item.getX() - runner.getX() > 40)
			p.pass(0.05f);
		p.tap(400, 240);
		p.pass(0.6f);
	}

	static GameScene game(Player p) {
		return (GameScene) p.activity.getEngine().getScene();
	}

	/** A run from home, the tutorial done. */
	static PandaRunner play(Player p) {
		GameSettings.getInstance().setFlagForKey("tutorial", true);
		p.tap("Play");
		return game(p).getRunner();
	}

	static void swipe(Player p, float dx, float dy) {
		p.press(300, 200);
		p.pass(0.05f);
		p.move(300 + dx, 200 + dy);
		p.pass(0.05f);
		p.release(300 + dx, 200 + dy);
	}

	// Coins, a coin group's bonus, magnet and mystery box; a full bar rages through the log
	@Test
	public void pickupsFillTheBarAndRageSmashes() throws Exception {
		Player p = Player.start();
		try {
			PandaRunner runner = play(p);
			ScoreCalculator run = StatsManager.getInstance().getProfile();
			p.pass(2);
			// The start section's six coins: 5 energy each and 30 for the whole group.
			assertEquals(6, run.getCoinScore());
			assertTrue(p.texts().contains("6"));
			assertTrue(runner.getEnergyBar().getEnergy() > 50);
			take(p, "magnet");
			assertTrue(runner.isMagnetActive());
			assertTrue(runner.getEnergyBar().getEnergy() > 120);
			take(p, "mysterybox");
			assertEquals(1, GameData.getInstance().getBoosts().find(ProgressData.class).getCount());
			runner.getEnergyBar().fill();
			swipe(p, 60, 0);
			assertTrue(runner.isRaging());
			// The rage runs its track at 18 ms a frame.
			SceneLayer rage = ReflectionHelpers.getField(ReflectionHelpers.getField(runner, "animator"), "rageAnim");
			assertEquals(18, (int) ReflectionHelpers.getField(rage.getFrontLayer(), "duration"));
			long score = run.getScore();
			while (run.getDistance() < 210)
				p.pass(0.1f);
			// The rage smashed the log at 183 m for combo points.
			assertTrue(runner.isInPlay());
			assertEquals(1, run.getSmashes());
			assertTrue(run.getScore() > score + 40);
			assertTrue(p.texts().contains("+10"));
		} finally {
			p.stop();
		}
	}

	// The bird flies on flaps, the pig is ridden
	@Test
	public void birdFliesAndPigRides() throws Exception {
		Player p = Player.start();
		try {
			PandaRunner runner = play(p);
			p.pass(1);
			take(p, "bird");
			for (int i = 0; i < 8; i++)
				p.tap(400, 240);
			// Eight flaps lift it higher than a double jump can.
			assertTrue(runner.getY() < 200);
			assertFalse(runner.isRiding());
			game(p).restartGame();
			p.pass(1);
			// A second pig on the way while the pig's hint is pending leaves its arrow one bob.
			put(p, "pig", 700);
			take(p, "pig");
			assertEquals(1, ((List<?>) ReflectionHelpers.getField(GameFlags.getInstance().getTutorialArrow(), "mEntityModifiers")).size());
			assertTrue(runner.isRiding());
		} finally {
			p.stop();
		}
	}
}
