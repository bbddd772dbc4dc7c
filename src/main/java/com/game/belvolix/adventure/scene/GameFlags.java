package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.support.AnalyticsUtils;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The step-by-step tutorial, run until it is completed once. Even steps wait for the game to
 * report something (2 a double jump, 4 a log, 6 and 8 a high and a low landing, 10 a full energy
 * bar, 12 the rage, 16 its end). trigger(int) makes a step current and shows its caption, tut_N.png
 * for step N; once read, an odd step goes on to the next even one and an even one skips the odd
 * one after it.
 * The HUD holds this entity, so its timers run with the HUD. Completion is kept in GameSettings.
 */
public class GameFlags extends Entity {

	/** Fired by trigger once its delay is over. */
	public interface CueListener {
		void onCue();
	}

	/** Hears the tutorial; each implementor takes the calls it needs. */
	public interface Listener {
		/** A step has begun: 10 brings the energy bar, 16 the score and coins. */
		default void onStateChanged(int step) {
		}

		/** The last step is done. */
		default void onEvent() {
		}
	}

	/** Before the first caption; the runner does not jump yet. */
	private static final int START = -1;
	/** Its caption leads nowhere: the step waits for the rage. */
	private static final int RAGE_STEP = 12;
	/** The step after 16: the tutorial is complete, and every step counts as reached. */
	private static final int DONE = 18;
	private static final float START_DELAY = 1f;
	private static final float CAPTION_TIME = 2.5f;

	private static final String COMPLETE_KEY = "tutorial";
	private static final String FLAPPY_KEY = "tutorial_flappy";
	private static final String PIG_KEY = "tutorial_pig";

	private static GameFlags instance;

	private Listener listener;
	private boolean enabled, busy, paused;
	private int level = DONE, lockedStep = -1, captionStep = -1;
	private float cueTimer, captionTimer;
	private CueListener cue;
	private BaseSprite text;
	private Sprite arrow;

	/** The shared flags, made here when no HUD has created them yet. */
	public static GameFlags getInstance() {
		return instance != null ? instance : create();
	}

	/** A new instance, set up for a run, which becomes the shared one. */
	public static GameFlags create() {
		instance = new GameFlags();
		instance.reset();
		return instance;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Starts a run. Until the tutorial is complete it starts over, with its first caption a second
	 * in. Captions, cues, locks and the pointer left from the last run are dropped.
	 */
	public void reset() {
		enabled = !isTutorialComplete();
		clear();
		if (arrow != null) {
			arrow.clearEntityModifiers();
			arrow.setVisible(false);
		}
		if (enabled) {
			level = START;
			triggerDelayed(false, START_DELAY, new CueListener() {
				@Override
				public void onCue() {
					trigger(0);
				}
			});
		}
	}

	/** Switched off, the tutorial stops where it is and every step counts as reached. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled)
			clear();
	}

	private void clear() {
		if (captionStep >= 0)
			text.setVisible(false);
		level = DONE;
		lockedStep = captionStep = -1;
		cue = null;
		busy = paused = false;
	}

	/** True while this run is a tutorial run. */
	public boolean isEnabled() {
		return enabled;
	}

	/** A tutorial run whose last step is still ahead. */
	public boolean isActive() {
		return enabled && level < DONE;
	}

	public boolean isLocked() {
		return lockedStep >= 0;
	}

	/** A cue or caption that asked for a pause is on. */
	public boolean isPaused() {
		return paused;
	}

	/** A cue is pending or a caption is up. */
	public boolean isBusy() {
		return busy;
	}

	public boolean isTutorialComplete() {
		return GameSettings.getInstance().getFlagForKey(COMPLETE_KEY, false);
	}

	public int getLevel() {
		return level;
	}

	/** Makes step the current one and tells the listener; step DONE completes the tutorial. */
	public void setStep(int step) {
		level = step;
		if (step == DONE) {
			GameSettings.getInstance().setFlagForKey(COMPLETE_KEY, true);
			if (AnalyticsUtils.getInstance() != null)
				AnalyticsUtils.getInstance().onTutorialCompleted();
		}
		if (listener != null) {
			listener.onStateChanged(step);
			if (step == DONE)
				listener.onEvent();
		}
	}

	/** True in a tutorial run whose current step is one of steps. */
	public boolean canTrigger(int[] steps) {
		for (int step : steps)
			if (enabled && step == level)
				return true;
		return false;
	}

	/** Makes step the current one and shows its caption (tut_0 when it has none). */
	public void trigger(int step) {
		setStep(step);
		BaseSprite t = getTutorialText();
		ITextureRegion region = TextureLoader.getRegion("tut_" + step + ".png");
		t.setRegion(region != null ? region : TextureLoader.getRegion("tut_0.png"));
		t.clearEntityModifiers();
		t.setAlpha(1);
		t.setPosition(RGame.CAMERA_WIDTH * 0.5f - t.getWidth() * 0.5f,
				RGame.CAMERA_HEIGHT * 0.5f - t.getHeight() * 0.5f - 50);
		t.setVisible(true);
		captionStep = step;
		captionTimer = CAPTION_TIME;
		busy = true;
	}

	/** Keeps the tutorial busy (and paused, when pause is set) until cue fires on the next update. */
	public void trigger(boolean pause, CueListener cue) {
		triggerDelayed(pause, 0, cue);
	}

	/** Like trigger(boolean, CueListener), with cue fired delay seconds later. */
	public void triggerDelayed(boolean pause, float delay, CueListener cue) {
		this.cue = cue;
		cueTimer = delay;
		busy = true;
		paused = pause;
	}

	/** Makes step the current one and holds it (isLocked) until unlock(step). */
	public void lock(int step) {
		lockedStep = step;
		setStep(step);
	}

	/** Releases the lock on step and shows its caption. */
	public void unlock(int step) {
		if (lockedStep == step) {
			lockedStep = -1;
			trigger(step);
		}
	}

	/** Finishes step when it is the current one. */
	public void consume(int step) {
		if (level == step)
			setStep(next(step));
	}

	/** 3 leads to 4, 14 to 16. */
	private static int next(int step) {
		return (step | 1) + 1;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (cue != null && (cueTimer -= pSecondsElapsed) <= 0) {
			CueListener fired = cue;
			cue = null;
			busy = false;
			fired.onCue();
			// A caption put up by the cue keeps the pause until it has been read.
			if (!busy)
				paused = false;
		}

		if (captionStep >= 0 && (captionTimer -= pSecondsElapsed) <= 0) {
			int step = captionStep;
			captionStep = -1;
			text.setVisible(false);
			busy = paused = false;
			if (level == step && step != RAGE_STEP)
				setStep(next(step));
		}
	}

	/** The shared caption; the pig and flappy bird hints also put their text on it. */
	public BaseSprite getTutorialText() {
		if (text == null) {
			text = new BaseSprite(TextureLoader.getRegion("tut_0.png"), RGame.vbo);
			text.setVisible(false);
			attachChild(text);
		}
		return text;
	}

	/** The shared pointer, a tapping hand (tutorial_start_0/1) that the hints move about. */
	public Sprite getTutorialArrow() {
		if (arrow == null) {
			ITextureRegion first = TextureLoader.getRegion("tutorial_start_0.png");
			AnimatedSprite hand = new AnimatedSprite(0, 0, new TiledTextureRegion(first.getTexture(),
					first, TextureLoader.getRegion("tutorial_start_1.png")), RGame.vbo);
			hand.animate(100);
			hand.setVisible(false);
			attachChild(hand);
			arrow = hand;
		}
		return arrow;
	}

	/** The flappy bird hint shows until a bird is first caught, in any run. */
	public boolean isFlappyTutorialPending() {
		return GameSettings.getInstance().getFlagForKey(FLAPPY_KEY, true);
	}

	public void setFlappyTutorialPending(boolean pending) {
		GameSettings.getInstance().setFlagForKey(FLAPPY_KEY, pending);
	}

	/** The pig hint shows until a pig is first ridden, in any run. */
	public boolean isPigTutorialPending() {
		return GameSettings.getInstance().getFlagForKey(PIG_KEY, true);
	}

	public void setPigTutorialPending(boolean pending) {
		GameSettings.getInstance().setFlagForKey(PIG_KEY, pending);
	}
}
