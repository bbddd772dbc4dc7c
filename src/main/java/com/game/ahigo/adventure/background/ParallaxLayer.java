package com.game.ahigo.adventure.background;

import com.belvolix.game.fw.activity.RGame;

import org.andengine.entity.Entity;

/**
 * A layer whose children scroll sideways on its own clock. GameScene gives it the world speed and
 * the time factor each frame, so it slows down with the world. The children repeat every camera
 * width, so the layer wraps after one.
 */
public class ParallaxLayer extends Entity {

	/** Pixels per second; negative moves left. */
	private float velocity;

	public void scroll(float speed, float timeScale) {
		velocity = speed * timeScale;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		float x = (getX() + velocity * pSecondsElapsed) % RGame.CAMERA_WIDTH;
		setX(x > 0 ? x - RGame.CAMERA_WIDTH : x);
	}
}
