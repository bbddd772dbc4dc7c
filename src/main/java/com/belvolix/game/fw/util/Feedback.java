package com.belvolix.game.fw.util;

import android.content.Context;
import android.os.Vibrator;

import com.belvolix.game.fw.activity.RGame;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;

/**
 * Player feedback: device vibration, and a full-screen fade drawn on the camera HUD over every
 * scene.
 */
public class Feedback {

	private static Rectangle fadeRect;
	private static float fadeEndAlpha;

	private Feedback() {
	}

	/** Vibrates the device for ms milliseconds. */
	public static void vibrate(int ms) {
		Vibrator vibrator = (Vibrator) RGame.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(ms);
		}
	}

	/**
	 * Covers the screen with colour 0xRRGGBB and fades it over the given seconds: fading in goes
	 * from opaque to clear (the scene appears), fading out from clear to opaque.
	 */
	public static void fade(int rgb, float seconds, boolean in) {
		Camera camera = RGame.getContext().getCamera();
		HUD hud = camera.getHUD();
		if (hud == null) {
			hud = new HUD();
			camera.setHUD(hud);
		}
		if (fadeRect == null) {
			fadeRect = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
		}
		if (fadeRect.getParent() != hud) {
			fadeRect.detachSelf();
			hud.attachChild(fadeRect);
		}
		NetworkUtils.setColor(fadeRect, rgb);
		float from = in ? 1f : 0f;
		fadeEndAlpha = 1f - from;
		fadeRect.clearEntityModifiers();
		fadeRect.setAlpha(from);
		fadeRect.setVisible(true);
		fadeRect.registerEntityModifier(new AlphaModifier(seconds, from, fadeEndAlpha));
	}

	/** Ends the running fade at once, at its final look. */
	public static void endFade() {
		if (fadeRect != null) {
			fadeRect.clearEntityModifiers();
			fadeRect.setAlpha(fadeEndAlpha);
			fadeRect.setVisible(fadeEndAlpha > 0f);
		}
	}

	/** Stops any fade and removes the fade rectangle from view. */
	public static void resetFade() {
		if (fadeRect != null) {
			fadeRect.clearEntityModifiers();
			fadeRect.setAlpha(0f);
			fadeRect.setVisible(false);
		}
	}
}
