package com.game.ahigo.adventure.support;

import com.game.ahigo.adventure.panda.PandaRunner;

import org.andengine.engine.camera.Camera;

/**
 * Moves the camera vertically with the player near the ground, and rests it with its center at
 * half the screen height.
 */
public class CameraFollower {
	private PandaRunner player;
	private Camera camera;
	
	private float smoothVelocity;
	private float halfScreenHeight;
	
	private static final int GROUND_Y_THRESHOLD = 30;
	public static final int MIN_FOLLOW_OFFSET = -40;

	/**
	 * setup must run before follow or resetCenter. halfScreenHeight is fixed at this point.
	 */
	public void setup(Camera camera, PandaRunner player) {
		this.camera = camera;
		this.player = player;
		
		this.halfScreenHeight = 0.5f * camera.getHeight();
	}

	private float getCameraBottomY() {
		return this.camera.getCenterY() - 0.5f * this.camera.getHeight();
	}
	
	public void follow(float dt) {
		// Follow player by adjusting position of camera
		float playerY = this.player.getY();
		float yDiff;
		// Below y 30, the target bottom is y minus 30, clamped at -40. Example: y 0 gives -30, and
		// y -20 gives -50, which clamps to -40.
		if(playerY < GROUND_Y_THRESHOLD) {
			yDiff = playerY - GROUND_Y_THRESHOLD;
			if(yDiff < MIN_FOLLOW_OFFSET) yDiff = MIN_FOLLOW_OFFSET;
		} else {
			// If already rested at halfScreenHeight, then stop following
			if(this.camera.getCenterY() >= this.halfScreenHeight) {
				this.camera.setCenter(this.camera.getCenterX(), this.halfScreenHeight);
				return;
			} else {
				yDiff = 0;
			}
		}
		// Difference between the target offset and the bottom y of the current camera
		yDiff = yDiff - this.getCameraBottomY();
		
		// Should we get back to ground fast enough?
		float timeToRest = 0.2f;
		// Upward moves close the gap twice as fast. Each frame moves dt/timeToRest of the gap.
		// Example: gap 20, dt 0.016 and 0.2 s give 1.6.
		if(yDiff > 0) {
			timeToRest = 0.1f;
		}
		this.smoothVelocity = yDiff / timeToRest;
		
		float newCamY = this.camera.getCenterY();
		// Clamps the camera so it never rises above its rest height.
		if(newCamY > this.halfScreenHeight) {
			this.camera.setCenter(this.camera.getCenterX(), this.halfScreenHeight);
		} else {
			this.camera.setCenter(this.camera.getCenterX(), newCamY + smoothVelocity * dt);
		}
	}
	
	public void resetCenter() {
		this.camera.setCenter(0.5f * this.camera.getWidth(), 0.5f * this.camera.getHeight());
	}
}
