package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.challenge.DailyChallenge;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.ahigo.adventure.support.UiStrings;

import java.util.Locale;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;

/**
 * The "(Next in: hh:mm:ss)" line of a reward screen. Once a second it lets the daily challenge
 * roll over when its day is up and shows the time left until the next one.
 */
public class PauseEffect {

	private static final float PERIOD = 1f;
	/** Right edge of the line, in the 750-wide content the screens centre on 375. */
	private static final float RIGHT = 730f;
	private static final float TOP = 45f;

	private final Text text;
	private float elapsed;

	private PauseEffect(Text text) {
		this.text = text;
	}

	/** Adds the countdown line to content; it stays empty until the first tick. */
	public static PauseEffect create(IEntity content) {
		Text text = SpriteFactory.createText("", 24, FontLoader.load("font32.fnt"), content, 0);
		text.setY(TOP);
		return new PauseEffect(text);
	}

	/**
	 * Advances the clock; returns true on the update that completes a second, after refreshing
	 * the challenge and the line.
	 */
	public boolean update(float dt) {
		elapsed += dt;
		if (elapsed < PERIOD) {
			return false;
		}
		elapsed = 0;
		DailyChallenge challenge = StatsManager.getInstance().getObjectives();
		challenge.updateDailyState();
		text.setText(String.format(Locale.US, UiStrings.NextInFormat, challenge.getCountdownText()));
		text.setX(RIGHT - text.getWidth());
		return true;
	}

	/** Starts the next second from now. */
	public void restart() {
		elapsed = 0;
	}
}
