package com.game.belvolix.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.belvolix.game.fw.scene.BaseScreen;
import com.game.belvolix.adventure.scene.ScoreScene;

import localserver.LocalServer;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The program starts from the manifest through the activity's own life cycle, loads every asset
 * and scene, and reaches the home scene (3).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAndReachesHome() throws Exception {
		LocalServer server = LocalServer.start(0);
		// The device plays any media file it is given.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		try {
			PandaRun activity = Robolectric.buildActivity(PandaRun.class).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

			Scene scene = activity.getEngine().getScene();
			assertTrue(scene instanceof ScoreScene);
			assertEquals(3, ((BaseScreen) scene).getSceneId());
		} finally {
			server.stop();
		}
	}
}
