package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvolix.game.fw.scene.BaseScreen;
import com.game.belvolix.adventure.scene.ScoreScene;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program starts from the manifest through the activity's own life cycle, loads every asset
 * and scene, and reaches the home scene (3).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAndReachesHome() throws Exception {
		Player player = Player.start();
		try {
			Scene scene = player.activity.getEngine().getScene();
			assertTrue(scene instanceof ScoreScene);
			assertEquals(3, ((BaseScreen) scene).getSceneId());
		} finally {
			player.stop();
		}
	}
}
