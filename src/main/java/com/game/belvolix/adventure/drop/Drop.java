/*
 * A single falling drop that rests until activated, waits out a delay, then falls with a constant
 * acceleration of 1200 per second squared added to its vertical speed, plus any horizontal speed.
 * launch() and dropAfter() activate it with different delays and starting speeds, update() moves
 * it each frame, and reset() puts it back at the origin, inactive, with zero vertical speed, so it
 * can be reused.
 */
package com.game.belvolix.adventure.drop;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SoundManager;
import com.badlogic.gdx.math.MathUtils;
import com.game.ahigo.adventure.scene.GameScene;

public class Drop {

	public float x, y;

	private boolean active;

	private float velocityX, velocityY;
	private float delay;

	protected Drop() {
		this(0.0f, 0.0f);
	}

	protected Drop(float x, float y) {
		setPosition(x, y);

	}

	protected void setPosition(float posX, float posY) {
		this.x = posX;
		this.y = posY;
	}

	protected boolean isActive() {
		return active;
	}

	protected void update(float delta) {
		// Drops whose y has passed CAMERA_HEIGHT are frozen, as are inactive ones; y grows as the
		// drop falls.
		if (this.y > RGame.CAMERA_HEIGHT || !active)
			return;
		if (this.delay > 0)
			this.delay -= delta;
		if (this.delay <= 0) {

			this.velocityY += 1200f * delta;
			this.y += velocityY * delta;
			this.x += this.velocityX * delta;
		}
	}

	protected void launch() {
		int rand = MathUtils.random(0, 2);
		if (rand == 0)
			SoundManager.play(24);
		active = true;

		// The delay shrinks as the scene speeds up: at speed 500 it is 10/500 = 0.02 s, and below
		// 250 it stays at 0.04 s, which equals 10/250.
		if (GameScene.speed < 250f)
			delay = 0.04f;
		else
			delay = 10f / GameScene.speed;

		velocityY = MathUtils.random(0, 100);
	}

	protected void dropAfter(float interval) {
		active = true;

		this.delay = interval - 0.04f;

		// The starting speed is negative, against gravity, and scales with the wait: interval 0.1
		// gives delay 0.06 and velocityY -240 before jitter.
		velocityY = -4000f * this.delay;

		this.delay += MathUtils.random(-0.02f, 0.02f);
		velocityY += MathUtils.random(-20, 20);

		if (this.delay < 0)
			this.delay = 0;
	}

	protected Drop reset() {
		setPosition(0.0f, 0.0f);
		this.active = false;
		this.velocityY = 0.0f;
		return this;
	}

}
