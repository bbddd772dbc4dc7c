package com.game.belvolix.adventure.graphics;

import com.game.ahigo.adventure.scene.GameScene;
import com.game.belvolix.adventure.pool.EntityPoolManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * A pooled particle of EntityPoolManager. Each update it moves by its velocity plus its drift,
 * and the acceleration changes the velocity. An active particle also moves with the world, which
 * scrolls left at GameScene.speed; an inactive one moves on screen only. A tween flagged
 * releaseWhenDone hands the particle back to EntityPoolManager when it ends.
 */
public class Particle extends ShapeItem {

	/** Ends the particle when the tween it listens to ends. */
	private static final IEntityModifierListener RELEASE = new IEntityModifierListener() {
		@Override
		public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
			EntityPoolManager.getInstance().releaseParticle((Particle) item);
		}
	};

	private int type;
	private boolean active;
	private float velocityX, velocityY;
	private float accelerationX, accelerationY;
	private float driftX, driftY;

	public Particle(ITextureRegion region, VertexBufferObjectManager vbo) {
		super(region, vbo);
	}

	/**
	 * The kind (EntityPoolManager.TYPE_*), set by the pool that made the particle, so a release
	 * finds that pool again.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setVelocity(float x, float y) {
		velocityX = x;
		velocityY = y;
	}

	public void setAcceleration(float x, float y) {
		accelerationX = x;
		accelerationY = y;
	}

	/**
	 * A steady movement on top of the velocity, which the acceleration leaves alone (smoke
	 * rising, for example).
	 */
	public void setDrift(float x, float y) {
		driftX = x;
		driftY = y;
	}

	public void tweenScale(float duration, float from, float to, boolean releaseWhenDone) {
		tween(new ScaleModifier(duration, from, to), releaseWhenDone);
	}

	public void tweenAlpha(float duration, float from, float to, boolean releaseWhenDone) {
		tween(new AlphaModifier(duration, from, to), releaseWhenDone);
	}

	public void tweenRotation(float duration, float from, float to, boolean releaseWhenDone) {
		tween(new RotationModifier(duration, from, to), releaseWhenDone);
	}

	private void tween(IEntityModifier modifier, boolean releaseWhenDone) {
		registerEntityModifier(releaseWhenDone ? new ParallelEntityModifier(RELEASE, modifier) : modifier);
	}

	/**
	 * Stops the particle and its tweens. Unlike Entity.reset it leaves visibility and look alone,
	 * since the pools call it on particles they have just hidden.
	 */
	@Override
	public void reset() {
		clearEntityModifiers();
		active = false;
		velocityX = velocityY = 0;
		accelerationX = accelerationY = 0;
		driftX = driftY = 0;
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		velocityX += accelerationX * seconds;
		velocityY += accelerationY * seconds;
		final float scroll = active ? GameScene.speed : 0;
		setPosition(mX + (velocityX + driftX - scroll) * seconds, mY + (velocityY + driftY) * seconds);
	}
}
