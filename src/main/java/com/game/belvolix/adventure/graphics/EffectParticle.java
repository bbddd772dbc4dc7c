package com.game.belvolix.adventure.graphics;

import com.belvolix.game.fw.sprite.AnimatedSprite2;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/**
 * An after-image of the panda (see EffectManager): the frame a SceneLayer showed when it was
 * spawned, left behind where it was and drifting back with the world while it fades out.
 */
public class EffectParticle {

	/** Seconds an after-image lasts. */
	private static final float LIFETIME = 0.4f;

	/** Opacity of a new after-image. */
	private static final float START_ALPHA = 0.5f;

	/** Seconds left; 0 or less once the after-image is gone. */
	float life;

	private SceneLayer layer;
	private String track;
	private int frame;
	/** Where the runner was, plus the spawn offset. */
	private float x, y;
	/** The front sprite's own place within the runner at spawn. */
	private float layerX, layerY;

	/**
	 * Starts an after-image of the layer's current frame at (x, y), the runner's position plus any
	 * offset. A layer that has not played a track yet gives none.
	 */
	public void spawn(SceneLayer layer, float x, float y) {
		AnimatedSprite2 front = layer.getFrontLayer();
		if (front == null || front.getTrack() == null) {
			return;
		}
		this.layer = layer;
		track = front.getTrack().name;
		frame = front.getCurrentFrame();
		layerX = front.getX();
		layerY = front.getY();
		this.x = x;
		this.y = y;
		life = LIFETIME;
	}

	/**
	 * Moves the after-image left at speed (the world's scroll) and ages it.
	 * @return whether it is still alive
	 */
	public boolean update(float delta, float speed) {
		if (life <= 0) {
			return false;
		}
		life -= delta;
		x -= speed * delta;
		return life > 0;
	}

	public void clear() {
		life = 0;
		layer = null;
	}

	/**
	 * Draws the layer at the after-image's frame and place, faded by the life left. It is drawn
	 * inside the runner's translation, so (runnerX, runnerY) is the runner's position now. The
	 * caller puts the layer's position and frame back afterwards.
	 */
	public void draw(GLState glState, Camera camera, float runnerX, float runnerY) {
		if (life <= 0 || layer == null) {
			return;
		}
		layer.setPosition(layerX + x - runnerX, layerY + y - runnerY);
		layer.showTrackFrame(track, frame);
		layer.drawScaled(glState, camera, START_ALPHA * life / LIFETIME);
	}
}
