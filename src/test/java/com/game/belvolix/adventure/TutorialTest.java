package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.belvolix.adventure.scene.GameFlags;
import com.game.belvolix.adventure.scene.TutorialScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J21 the tutorial run of a new player, and the normal runs after it.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	// Play opens the tutorial; its hints come step by step, and a death starts it over
	@Test
	public void hintsStepByStepAndDeathRestarts() throws Exception {
		Player p = Player.start();
		try {
			p.tap("Play");
			assertTrue(p.scene() instanceof TutorialScene);
			p.tap(400, 240);
			GameScene game = PickupsTest.game(p);
			PandaRunner runner = game.getRunner();
			GameFlags flags = GameFlags.getInstance();
			// The score and coins stay hidden while the tutorial runs.
			assertTrue(p.texts().isEmpty());
			p.pass(1.5f);
			assertEquals(0, flags.getLevel());
			assertTrue(flags.getTutorialText().isVisible());
			p.pass(2.5f);
			// The first hint read, the next one waits for a double jump.
			assertEquals(2, flags.getLevel());
			assertFalse(flags.getTutorialText().isVisible());
			p.tap(400, 240);
			p.tap(400, 240);
			// The double jump brings the next hint.
			assertEquals(3, flags.getLevel());
			assertTrue(flags.getTutorialText().isVisible());
			while (runner.isInPlay())
				p.pass(0.1f);
			p.pass(6);
			// No revive offer: the run starts over from the first hint.
			assertTrue(runner.isInPlay());
			assertTrue(p.scene() instanceof GameScene);
			assertEquals(0, flags.getLevel());
		} finally {
			p.stop();
		}
	}

	// A new player plays the tutorial through with touches alone (the commands of tutorial.txt), and the next Play is a normal run
	@Test
	public void playedThroughItLeadsToANormalRun() throws Exception {
		Start.Device device = new Start.Device();
		device.player = Player.start();
		try (BufferedReader commands = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/tutorial.txt")))) {
			device.play(commands);
			GameFlags flags = GameFlags.getInstance();
			assertTrue("tutorial at step " + flags.getLevel(), flags.isTutorialComplete());
			assertTrue(device.player.scene().toString(), device.player.scene() instanceof GameScene);
			assertFalse(flags.isEnabled());
			// The HUD shows the score, its multiplier and the coins.
			assertEquals(3, device.player.texts().size());
		} finally {
			device.player.stop();
		}
	}
}
