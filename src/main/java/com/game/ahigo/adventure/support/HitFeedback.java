package com.game.ahigo.adventure.support;

import android.content.Context;
import android.os.Vibrator;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Feedback;

/**
 * The short buzz felt when the runner smashes something.
 */
public class HitFeedback {
	private static final int HIT_MILLIS = 12;
	private static HitFeedback instance;

	/** The shared instance, or null on a device that cannot vibrate. */
	public static HitFeedback getInstance() {
		if (instance == null) {
			Vibrator vibrator = (Vibrator) RGame.getContext().getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null && vibrator.hasVibrator()) {
				instance = new HitFeedback();
			}
		}
		return instance;
	}

	public void play() {
		Feedback.vibrate(HIT_MILLIS);
	}
}
