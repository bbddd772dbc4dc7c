package com.game.belvolix.adventure.graphics;

/**
 * Debris of a smashed obstacle (GameScene.smashObstacle): thrown with gravity, handed back to
 * EntityPoolManager by the scene when its spin ends.
 */
public class RockSprite extends Particle {

	/** Whether the texture shows flipped left to right. */
	private boolean mirrored;

	private RockSprite(GameTexture texture) {
		super(texture.getRegion(), texture.getVertexBufferObjectManager());
	}

	public static RockSprite fromTexture(GameTexture texture) {
		return new RockSprite(texture);
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
		onUpdateTextureCoordinates();
	}

	/**
	 * Throws the rock with velocity (vx, vy) under acceleration (ax, ay).
	 */
	public void launch(float vx, float vy, float ax, float ay) {
		setVelocity(vx, vy);
		setAcceleration(ax, ay);
	}
}
