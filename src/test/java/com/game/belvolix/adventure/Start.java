package com.game.belvolix.adventure;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.entity.ClipArea;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.belvolix.adventure.objects2.Energy;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.scene.GameFlags;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as Android would, with Robolectric as the device, and the local replacement
 * server for the game's servers. It reads commands from standard input: "tap X Y" (a touch at
 * camera coordinates, down and up), "press X Y", "move X Y" and "release X Y" (one touch's down,
 * move and up, each followed by one frame), "back", "away" (the player leaves the game and comes
 * back), "restart" (the app is closed and opened again), "wait S" (S seconds pass, then the
 * game's pending network replies arrive), "show" and "quit".
 */
public class Start {

	/** The states of PandaRunner.State, in their order. */
	private static final String[] STATES = { "running", "flying", "riding", "dying", "shot", "headstart" };

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
	}

	/** The device's part: the activity's life cycle, the screen's touches, the back key and time. */
	@RunWith(RobolectricTestRunner.class)
	public static class Device {

		Player player;
		private int toastsShown;

		@Test
		public void run() throws Exception {
			player = Player.start();
			System.out.println("started; commands: tap X Y, press X Y, move X Y, release X Y, back, away, restart, wait S, show, quit");
			play(new BufferedReader(new InputStreamReader(System.in)));
			player.stop();
		}

		/**
		 * Plays the commands of in (lines starting with # are comments) up to quit or their end, or
		 * until the game quits itself; a game that restarts itself comes back.
		 */
		void play(BufferedReader in) throws Exception {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] words = line.trim().split("\\s+");
				if (words.length == 3 && words[0].matches("tap|press|move|release")) {
					float x = Float.parseFloat(words[1]);
					float y = Float.parseFloat(words[2]);
					if (words[0].equals("tap")) {
						player.tap(x, y);
					} else {
						if (words[0].equals("press")) {
							player.press(x, y);
						} else if (words[0].equals("move")) {
							player.move(x, y);
						} else {
							player.release(x, y);
						}
						player.pass(Player.FRAME);
					}
				} else if (words[0].equals("back")) {
					player.back();
				} else if (words[0].equals("away")) {
					player.comeBack();
				} else if (words[0].equals("restart")) {
					player.close();
					player.launch();
				} else if (words[0].equals("wait") && words.length == 2) {
					player.pass(Float.parseFloat(words[1]));
					player.settle();
				} else if (words[0].equals("show")) {
					show();
				} else if (words[0].equals("quit")) {
					break;
				} else if (!words[0].isEmpty() && !words[0].startsWith("#")) {
					System.out.println("unknown command: " + line);
				}
				if (player.activity.isFinishing() && !player.restarted()) {
					System.out.println("the game has quit");
					break;
				}
			}
		}

		private void show() {
			float[] screen = { 0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT };
			Scene scene = player.activity.getEngine().getScene();
			while (scene != null) {
				System.out.println(String.format(Locale.US, "scene %s %s",
						scene instanceof BaseScreen ? String.valueOf(((BaseScreen) scene).getSceneId()) : "-",
						scene.getClass().getSimpleName()));
				print(scene, 0, 0, screen, "  ");
				if (scene instanceof GameScene) {
					run((GameScene) scene);
				}
				scene = scene.getChildScene();
			}
			System.out.println("hud");
			print(player.activity.getCamera().getHUD(), 0, 0, screen, "  ");

			List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
			for (; toastsShown < toasts.size(); toastsShown++) {
				System.out.println("toast \"" + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text") + "\"");
			}
			// The views over the game: the banner beside it in its layout, an interstitial over the layout.
			ViewGroup root = player.activity.getRootLayout();
			ViewGroup content = (ViewGroup) root.getParent();
			View game = root.getChildAt(0);
			float[] scale = { game.getWidth() > 0 ? RGame.CAMERA_WIDTH / game.getWidth() : 1,
					game.getHeight() > 0 ? RGame.CAMERA_HEIGHT / game.getHeight() : 1 };
			for (int i = 1; i < root.getChildCount(); i++) {
				print(root.getChildAt(i), scale);
			}
			for (int i = 0; i < content.getChildCount(); i++) {
				if (content.getChildAt(i) != root) {
					print(content.getChildAt(i), scale);
				}
			}
			for (Intent link = shadowOf(player.activity).getNextStartedActivity(); link != null;
					link = shadowOf(player.activity).getNextStartedActivity()) {
				if (link.getData() != null) {
					System.out.println("link " + link.getDataString());
				}
			}
		}

		/** A view over the game, when it shows, by class, in camera units (scale: per pixel across and down). */
		private void print(View view, float[] scale) {
			if (view.isShown()) {
				System.out.println(String.format(Locale.US, "view %s at %.0f,%.0f size %.0fx%.0f", view.getClass().getSimpleName(),
						view.getLeft() * scale[0], view.getTop() * scale[1], view.getWidth() * scale[0], view.getHeight() * scale[1]));
			}
		}

		/** The panda, the actors on screen and the tutorial, in a run. */
		private void run(GameScene game) {
			PandaRunner runner = game.getRunner();
			Enum<?> state = ReflectionHelpers.getField(runner, "state");
			String doing = !runner.isInPlay() ? "dying" : runner.isRaging() ? "rage" : runner.isSwinging() ? "on a rope"
					: STATES[state.ordinal()];
			Energy energy = runner.getEnergyBar();
			System.out.println(String.format(Locale.US, "  panda at %.0f,%.0f %s, energy %d of %d, shield %s, magnet %s",
					runner.getX(), runner.getY(), doing, energy.getEnergy(),
					(int) ReflectionHelpers.getField(energy, "maxEnergy"),
					(boolean) ReflectionHelpers.getField(runner, "shieldOn") ? "on" : "off", runner.isMagnetActive() ? "on" : "off"));
			for (int i = 0; i < 14; i++) {
				for (Actor actor : game.getLayer(i)) {
					if (actor != runner && actor.getKind() != ObjectType.NONE && !actor.isDone() && actor.isActive() && actor.isShown() && actor.getX() < RGame.CAMERA_WIDTH
							&& actor.getX() + actor.getWidth() > 0 && actor.getY() < RGame.CAMERA_HEIGHT && actor.getY() + actor.getHeight() > 0) {
						ObjectDef def = ObjectDef.findById(actor.getTypeId());
						System.out.println(String.format(Locale.US, "  actor %s%s at %.0f,%.0f", actor.getKind(),
								def != null ? " " + def.getSpriteName() : "", actor.getX(), actor.getY()));
					}
				}
			}
			GameFlags flags = GameFlags.getInstance();
			if (flags.isActive()) {
				BaseSprite caption = flags.getTutorialText();
				System.out.println("  tutorial step " + flags.getLevel()
						+ (caption.isVisible() ? ", caption " + name(caption.getTextureRegion()) : ""));
			}
		}

		/**
		 * The visible texts and buttons under an entity, at scene positions, that lie inside clip
		 * (left, top, right and bottom: the screen, and any clip window around them).
		 */
		private void print(IEntity entity, float x, float y, float[] clip, String indent) {
			for (int i = 0; i < entity.getChildCount(); i++) {
				IEntity child = entity.getChildByIndex(i);
				if (!child.isVisible()) {
					continue;
				}
				float cx = x + child.getX();
				float cy = y + child.getY();
				if (child instanceof Text && inside((Text) child, cx, cy, clip)) {
					System.out.println(String.format(Locale.US, "%stext \"%s\" at %.0f,%.0f", indent, ((Text) child).getText(), cx, cy));
				} else if (child instanceof Button && inside((Button) child, cx, cy, clip)) {
					Sprite button = (Sprite) child;
					System.out.println(String.format(Locale.US, "%sbutton %s at %.0f,%.0f size %.0fx%.0f", indent,
							name(button.getTextureRegion()), cx, cy, button.getWidth(), button.getHeight()));
				}
				float[] inner = clip;
				if (child instanceof ClipArea && (boolean) ReflectionHelpers.getField(child, "clipEnabled")) {
					float left = cx + (float) ReflectionHelpers.getField(child, "clipX");
					float top = cy + (float) ReflectionHelpers.getField(child, "clipY");
					inner = new float[] { Math.max(clip[0], left), Math.max(clip[1], top),
							Math.min(clip[2], left + (float) ReflectionHelpers.getField(child, "clipWidth")),
							Math.min(clip[3], top + (float) ReflectionHelpers.getField(child, "clipHeight")) };
				}
				if (child instanceof Entity && !(child instanceof Scene)) {
					print(child, cx, cy, inner, indent);
				}
			}
		}

		/** Whether a shape at x, y shows inside clip. */
		private static boolean inside(RectangularShape shape, float x, float y, float[] clip) {
			return shape.getAlpha() > 0 && x < clip[2] && x + Math.max(1, shape.getWidth()) > clip[0]
					&& y < clip[3] && y + Math.max(1, shape.getHeight()) > clip[1];
		}

		private static String name(ITextureRegion region) {
			return region instanceof TextureLoader.Region ? ((TextureLoader.Region) region).getName() : "?";
		}
	}
}
