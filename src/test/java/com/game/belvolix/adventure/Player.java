package com.game.belvolix.adventure;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.TextureLoader;

import localserver.LocalServer;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game on the Robolectric device as a player would: it starts the activity with the local
 * replacement server, touches the screen at camera coordinates (800x480), presses the back key and
 * lets time pass. Runs on a Robolectric test's thread.
 */
public class Player {

	/** One frame of the engine, in seconds. */
	public static final float FRAME = 0.016f;

	public final LocalServer server;
	public PandaRun activity;
	private ActivityController<PandaRun> controller;
	private long downTime;

	private Player(LocalServer server) {
		this.server = server;
	}

	/** Starts the local server and the game, and lets it reach home. */
	public static Player start() throws Exception {
		Player player = new Player(LocalServer.start(0));
		// The device plays any media file it is given.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		player.launch();
		return player;
	}

	/** Starts the activity (again), as Android does when the player opens the game. */
	public void launch() {
		controller = Robolectric.buildActivity(PandaRun.class).setup();
		activity = controller.get();
		pass(0.5f);
	}

	/** The activity goes away, as when Android finishes it. */
	public void close() {
		if (!activity.isFinishing())
			activity.finish();
		controller.pause().stop().destroy();
	}

	/** Once the game has finished itself: when it asked to be started again (a restart), it comes back, as on a phone; tells whether it did. */
	public boolean restarted() {
		Intent next = shadowOf(activity).peekNextStartedActivity();
		if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(PandaRun.class.getName()))
			return false;
		shadowOf(activity).getNextStartedActivity();
		close();
		launch();
		return true;
	}

	public void stop() {
		server.stop();
	}

	/** Seconds pass on the device: the engine runs its frames. */
	public void pass(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public void tap(float x, float y) {
		press(x, y);
		pass(0.05f);
		release(x, y);
		pass(0.1f);
	}

	/** Taps the middle of a shown button named after its image (for example "b_pause"), or of a shown text. */
	public void tap(String button) {
		float[] at = find(button);
		if (at == null)
			throw new AssertionError("no button " + button + " in " + scene().getClass().getSimpleName());
		tap(at[0] + at[2] / 2, at[1] + at[3] / 2);
	}

	public void press(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A touch on the window at the camera point, so that views over the game take it first. */
	private void touch(int action, float x, float y) {
		View view = activity.getRootLayout().getChildAt(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float px = at[0] + (view.getWidth() > 0 ? x * view.getWidth() / RGame.CAMERA_WIDTH : x);
		float py = at[1] + (view.getHeight() > 0 ? y * view.getHeight() / RGame.CAMERA_HEIGHT : y);
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, px, py, 0));
	}

	/** Lets real and device time pass until the condition holds (the game's threads and server calls), and asserts it. */
	public void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			pass(0.05f);
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("the game did not get there");
	}

	/** Lets the game go on until a scene of that class is on top, then lets it settle. */
	public void passUntil(Class<? extends Scene> scene) {
		for (int i = 0; i < 60 && !scene.isInstance(scene()); i++)
			pass(0.5f);
		pass(1);
	}

	/** The player leaves the game (say for a link it opened) and comes back to it: it loses focus and pauses, then resumes and gains focus. */
	public void comeBack() {
		controller.windowFocusChanged(false).pause();
		pass(0.1f);
		controller.resume().windowFocusChanged(true);
	}

	/** Lets the game's pending network replies arrive: its background tasks end and what they hand on runs, while device time stands. */
	public void settle() throws InterruptedException {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 250 && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); i++)
			Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		pass(0.1f);
	}

	/** The scene on top: the engine's scene, or the innermost child scene over it. */
	public Scene scene() {
		Scene scene = activity.getEngine().getScene();
		while (scene.hasChildScene())
			scene = scene.getChildScene();
		return scene;
	}

	/** The visible texts of the scene on top. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(scene(), 0, 0, null, texts);
		return texts;
	}

	/** The shown button's scene position and size, or null. */
	public float[] find(String button) {
		List<String> names = new ArrayList<String>();
		return collect(scene(), 0, 0, button, names);
	}

	private float[] collect(IEntity entity, float x, float y, String button, List<String> texts) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (!child.isVisible())
				continue;
			float cx = x + child.getX();
			float cy = y + child.getY();
			if (child instanceof Text)
				texts.add(((Text) child).getText().toString());
			if (button != null && child instanceof Text && ((Text) child).getText().toString().equals(button))
				return new float[] { cx, cy, ((Text) child).getWidth(), ((Text) child).getHeight() };
			if (button != null && child instanceof Button && ((Button) child).getTextureRegion() instanceof TextureLoader.Region
					&& ((TextureLoader.Region) ((Button) child).getTextureRegion()).getName().equals(button))
				return new float[] { cx, cy, ((Button) child).getWidth(), ((Button) child).getHeight() };
			if (child instanceof Entity && !(child instanceof Scene)) {
				float[] found = collect(child, cx, cy, button, texts);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
