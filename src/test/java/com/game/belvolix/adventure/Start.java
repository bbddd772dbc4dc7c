package com.game.belvolix.adventure;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

		private Player player;

		@Test
		public void run() throws Exception {
			player = Player.start();
			System.out.println("started; commands: tap X Y, back, wait S, show, quit");
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("tap") && words.length == 3) {
					player.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				} else if (words[0].equals("back")) {
					player.back();
				} else if (words[0].equals("wait") && words.length == 2) {
					player.pass(Float.parseFloat(words[1]));
				} else if (words[0].equals("show")) {
					show();
				} else if (words[0].equals("quit")) {
					break;
				} else if (!words[0].isEmpty()) {
					System.out.println("unknown command: " + line);
				}
			}
			player.stop();
		}

		private void show() {
			Scene scene = player.activity.getEngine().getScene();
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
