package com.game.belvolix.adventure;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Locale;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.TextureLoader;

import localserver.LocalServer;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android would, with Robolectric as the device, and the local replacement
 * server for the game's servers. It reads commands from standard input: "tap X Y" (a touch at
 * camera coordinates, down and up), "back", "wait S" (S seconds pass), "show" and "quit".
 */
public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
	}

	/** The device's part: the activity's life cycle, the screen's touches, the back key and time. */
	@RunWith(RobolectricTestRunner.class)
	public static class Device {

		private PandaRun activity;

		@Test
		public void run() throws Exception {
			LocalServer server = LocalServer.start(0);
			// The device plays any media file it is given.
			ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
			activity = Robolectric.buildActivity(PandaRun.class).setup().get();
			pass(0.1f);
			System.out.println("started; commands: tap X Y, back, wait S, show, quit");
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("tap") && words.length == 3) {
					tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				} else if (words[0].equals("back")) {
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
					pass(0.1f);
				} else if (words[0].equals("wait") && words.length == 2) {
					pass(Float.parseFloat(words[1]));
				} else if (words[0].equals("show")) {
					show();
				} else if (words[0].equals("quit")) {
					break;
				} else if (!words[0].isEmpty()) {
					System.out.println("unknown command: " + line);
				}
			}
			server.stop();
		}

		private void pass(float seconds) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		}

		/** A finger down and up on the render view, at camera coordinates. */
		private void tap(float x, float y) {
			View view = activity.getRootLayout().getChildAt(0);
			float px = view.getWidth() > 0 ? x * view.getWidth() / RGame.CAMERA_WIDTH : x;
			float py = view.getHeight() > 0 ? y * view.getHeight() / RGame.CAMERA_HEIGHT : y;
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
			pass(0.05f);
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
			pass(0.1f);
		}

		private void show() {
			Scene scene = activity.getEngine().getScene();
			while (scene != null) {
				System.out.println(String.format(Locale.US, "scene %s %s",
						scene instanceof BaseScreen ? String.valueOf(((BaseScreen) scene).getSceneId()) : "-",
						scene.getClass().getSimpleName()));
				print(scene, 0, 0, "  ");
				scene = scene.getChildScene();
			}
		}

		/** The visible texts and buttons under an entity, at scene positions. */
		private void print(IEntity entity, float x, float y, String indent) {
			for (int i = 0; i < entity.getChildCount(); i++) {
				IEntity child = entity.getChildByIndex(i);
				if (!child.isVisible()) {
					continue;
				}
				float cx = x + child.getX();
				float cy = y + child.getY();
				if (child instanceof Text) {
					System.out.println(String.format(Locale.US, "%stext \"%s\" at %.0f,%.0f", indent, ((Text) child).getText(), cx, cy));
				} else if (child instanceof Button) {
					Sprite button = (Sprite) child;
					String name = button.getTextureRegion() instanceof TextureLoader.Region
							? ((TextureLoader.Region) button.getTextureRegion()).getName() : "?";
					System.out.println(String.format(Locale.US, "%sbutton %s at %.0f,%.0f size %.0fx%.0f", indent, name, cx, cy,
							button.getWidth(), button.getHeight()));
				}
				if (child instanceof Entity && !(child instanceof Scene)) {
					print(child, cx, cy, indent);
				}
			}
		}
	}
}
