/*
 * Gives entities falling-body physics. On each frame while shown, gravity is added to the vertical
 * velocity, and the DropStrip objects lower on screen (greater Y) are collected. The body is then
 * swept down against them and moved to the contact point. The first blocked frame calls onLanded,
 * except for a non-fragile landing at 100 or more, which instead bounces back at 30% speed. The
 * horizontal move comes after the vertical one. The body hides once it falls below the camera. The
 * sweep result, candidate list and scene are static and shared by every instance.
 */
package com.game.belvolix.adventure.objects;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.drop.DropChain;
import com.game.belvolix.adventure.drop.DropStrip;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.graphics.Particle;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.pool.EffectPoolManager;
import com.game.belvolix.adventure.pool.EntityPoolManager;
import com.game.belvolix.adventure.pool.PickupManager;
import com.game.belvolix.adventure.physics.Border;
import com.game.belvolix.adventure.physics.SweepResult;
import com.game.ahigo.adventure.scene.GameScene;

public abstract class Platform extends TexturedEntity {
	/**
	 * Shared by all instances: its point and blocked flag are reset before each sweep, and the
	 * sweep's return value replaces it.
	 */
	protected static SweepResult tracer;
	/**
	 * Created on first use and cleared every frame, so it only ever holds this frame's candidates.
	 */
	private static Array<DropStrip> platformsBelow;
	private static GameScene scene;
	protected float velocityX;
	/**
	 * Positive is downward, since a Y above the camera height means the body is below the bottom.
	 */
	protected float velocityY;
	/**
	 * Set on the first blocked frame and cleared on the first unblocked one, so landing logic runs
	 * once per touchdown.
	 */
	protected boolean onGround;
	/**
	 * When set, every landing plays sound 42, calls onLanded and never bounces.
	 */
	protected boolean fragile;
	protected boolean emitsSparks;
	/**
	 * Starts at zero, so the first blocked frame with sparks enabled fires a burst at once.
	 */
	private float sparkTimer;
	private float sparkInterval;
	private boolean splashReady;

	public Platform() {
		if (tracer == null) {
			tracer = new SweepResult();
		}
		if (scene == null) {
			scene = SceneManager.getScene(GameScene.class);
		}
	}

	/**
	 * These setters return this, so calls can be chained.
	 */
	public Platform setVelocityX(float px) {
		velocityX = px;
		return this;
	}

	public Platform setVelocityY(float py) {
		velocityY = py;
		return this;
	}

	public Platform setVelocity(float px, float py) {
		velocityX = px;
		velocityY = py;
		return this;
	}

	@Override
	public void applyConfig(Item info) {
		super.applyConfig(info);
		// Cleared on each config, so subclasses that want sparks must set it after calling super.
		emitsSparks = false;
		splashReady = true;
	}

	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);
		if (isShown()) {
			// Gravity of 1200 per second squared; at dt 0.016 this adds 19.2.
			velocityY += 1200f * dt;
			Array<DropStrip> others = PickupManager.getInstance().getObjects();
			if (platformsBelow == null) {
				platformsBelow = new Array<DropStrip>();
			}
			platformsBelow.clear();
			for (int i = 0; i < others.size; i++) {
				DropStrip other = others.get(i);
				if (other.getY() > getY()) {
					platformsBelow.add(other);
				}
			}
			float dy = velocityY * dt;
			tracer.setPoint(0, dy);
			tracer.setBlocked(false);
			tracer = Border.sweepAlongAxis(this, false, platformsBelow, tracer,
					true);
			// Applies the vertical move, which may be shortened to the contact distance or, for a
			// passed-through DropChain, unblocked.
			resolveCollision(dy);
			if (tracer.isBlocked()) {
				if (emitsSparks) {
					sparkTimer += dt;
					emitSparks();
				}
				if (!onGround) {
					onGround = true;
					if (fragile) {
						if (tracer.hitTarget.getKind() == ObjectType.PLATFORM_UNSTABLE) {
							onLanded(ObjectType.PLATFORM_UNSTABLE.getId());
						} else {
							onLanded(ObjectType.PLATFORM_SOLID.getId());
						}
						SoundManager.play(42);
					} else {
						// Slow landings settle and report the ground type; faster ones bounce
						// without calling onLanded.
						if (velocityY < 100) {
							if (tracer.hitTarget.getKind() == ObjectType.PLATFORM_UNSTABLE) {
								onLanded(ObjectType.PLATFORM_UNSTABLE.getId());
							} else {
								onLanded(ObjectType.PLATFORM_SOLID.getId());
							}
							// Sound plays only while the whole width lies left of the camera's
							// right edge.
							if (mX < RGame.CAMERA_WIDTH - mWidth) {
								SoundManager.play(24);
							}
						} else {
							if (mX < RGame.CAMERA_WIDTH - mWidth) {
								if (velocityY < 300) {
									SoundManager.play(24);
								} else {
									SoundManager.play(42);
								}
							}
							// Bounce example: 400 becomes -120, so the body rises again.
							velocityY = -velocityY * 0.3f;
						}
					}
				} else {
					// Resting: zeroing stops gravity from building up while blocked.
					velocityY = 0;
				}
			} else {
				if (onGround) {
					onGround = false;
				}
			}
			translateX(velocityX * dt);
			// Once hidden, nothing here runs again because of the isShown guard.
			if (getY() > RGame.CAMERA_HEIGHT) {
				setShown(false);
			}
			// Splash fires once on entering the bottom 64 units and is re-armed only after the
			// body goes back above that band.
			if (getY() > RGame.CAMERA_HEIGHT - 64) {
				if (splashReady) {
					EffectPoolManager effects = EffectPoolManager.getInstance();
					effects.playSplash(getX() + getWidth() * 0.5f);
					splashReady = false;
				}
			} else {
				splashReady = true;
			}
			return;
		}
	}

	/**
	 * Fires at most one burst per call, keeping the leftover time. For velocityX 200, dx falls
	 * between -10 and -30 and dy between 170 and 190. Dust spawns near the border's bottom-right
	 * corner and drifts at dx minus the scene speed; debris gets dy horizontally and 125–200
	 * upward.
	 */
	private void emitSparks() {
		if (sparkTimer >= sparkInterval) {
			sparkTimer -= sparkInterval;
			sparkInterval = MathUtils.random(0.1f, 0.25f);
			float vel = velocityX;
			float dx = -MathUtils
					.random(vel * 0.05f, vel * 0.15f);
			float dy = vel - MathUtils.random(vel * 0.05f, vel * 0.15f);
			float dz = MathUtils.random(125, 200);
			if (scene == null) {
				scene = SceneManager.getScene(GameScene.class);
			}
			Border modifiers = getBorder();
			spawnDust(modifiers.realX + modifiers.width
					- MathUtils.random(35, 45), modifiers.realY
					+ modifiers.height - MathUtils.random(15, 20), dx
					- GameScene.speed, 0f, false);
			spawnDebris(modifiers.realX + modifiers.width
					- MathUtils.random(10, 20), modifiers.realY
					+ modifiers.height - MathUtils.random(5, 10), dy, dz);
		}
	}

	private void spawnDebris(float x, float y, float dx, float dy) {
		EntityPoolManager effects = EntityPoolManager.getInstance();
		Particle item = effects.spawnParticle(1);
		item.setActive(true);
		item.setVelocity(-dx, -dy);
		item.setAcceleration(0f, 600f);
		item.setPosition(x, y);
		item.setRotation(MathUtils.random(0, 360));
		// Time to rise and fall back under 600 gravity: dy 150 gives 0.5 s, plus 0.05–0.1.
		float lifeTime = 2f * dy / 600f;
		lifeTime = Math.abs(lifeTime) + MathUtils.random(0.05f, 0.1f);
		item.tweenRotation(lifeTime, -360f, -90f, true);
	}

	/**
	 * Over 0.6 s the dust doubles in scale and turns 90–180 degrees (the other way if dir is set).
	 * It fades out over 0.75 s while accelerating upward at 75–150.
	 */
	private void spawnDust(float x, float y, float dx, float dy, boolean dir) {
		EntityPoolManager effects = EntityPoolManager.getInstance();
		Particle item = effects.spawnParticle(2);
		if (item != null) {
			item.setScale(MathUtils.random(0.9f, 1.2f));
			item.setActive(false);
			item.setVelocity(dx, dy);
			item.setAcceleration(0f, -MathUtils.random(75, 150));
			item.setPosition(x, y);
			item.setAlpha(MathUtils.random(0.4f, 0.5f));
			float item_dy = MathUtils.random(90, 180);
			if (dir) {
				item_dy = -item_dy;
			}
			float lifeTime = 0.6f;
			item.tweenScale(0.6f, item.getScaleX(), item.getScaleX() * 2,
					false);
			item.tweenRotation(lifeTime, 0f, item_dy, false);
			item.tweenAlpha(0.75f, item.getAlpha(), 0f, true);
		}
	}

	/**
	 * groundTypeId is the PLATFORM_UNSTABLE id when the hit target is unstable, otherwise the
	 * PLATFORM_SOLID id.
	 */
	protected void onLanded(int groundTypeId) {
	}

	/**
	 * unMoved is the full requested move. A DropChain hit counts only if the chain collides and
	 * hitY is not negative: speed is then cut by 25%, the chain bounces, and the body moves by
	 * hitY. Otherwise the hit is dropped and the body moves the full distance.
	 */
	private void resolveCollision(float unMoved) {
		if (tracer.isBlocked() && tracer.hitTarget instanceof DropChain) {
			DropChain hit = (DropChain) tracer.hitTarget;
			if (hit.collides(this) && tracer.hitY >= 0) {
				velocityY *= 0.75f;
				hit.bounceAt(this);
				translateY(tracer.hitY);
			} else {
				tracer.setBlocked(false);
				translateY(unMoved);
			}
		} else {
			translateY(tracer.hitY);
		}
	}
}
