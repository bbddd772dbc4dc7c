/*
 * Makes a fragile platform that waits at Y -150 with no updates until onLeftEdge reports the track
 * near enough, then Platform physics make it fall. On landing it switches to the def's "_0.png"
 * frame. Unless the ground is unstable, it also spawns a dust puff and starts a screen shake.
 */
package com.game.belvolix.adventure.objects;

import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.graphics.Particle;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.pool.EntityPoolManager;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.support.ShakeEffect;

/**
 * A fragile platform that waits at Y -150 until the runner comes near (onLeftEdge), then falls.
 */
public class TriggerPlatform extends Platform {
	private boolean activated;
	private float activationX;
	private String texturePath;

	public TriggerPlatform() {
		this.fragile = true;
	}

	@Override
	public void applyConfig(Item info) {
		super.applyConfig(info);
		setY(-150);
		// Trigger distance is 420 ± 25, plus 30% of any speed above 250. At speed 350 it gains 30,
		// giving 395–475, so faster runs release it from farther away.
		activationX = 420 + MathUtils.random(-25, 25);
		float delta = (GameScene.speed - 250) * 0.3f;
		if (delta > 0) {
			activationX += delta;
		}
		activated = false;
	}

	@Override
	protected void onManagedUpdate(float dt) {
		// Before activation not even the base update runs, so there is no gravity or movement.
		if (activated) {
			super.onManagedUpdate(dt);
		}
	}

	@Override
	public void activate() {
		// Zeroing velocities and onGround lets a reused platform start its fall from rest.
		super.activate();
		onGround = false;
		velocityY = 0;
		velocityX = 0;
	}

	@Override
	public void onLeftEdge(float trackX) {
		if (!activated) {
			// Activates once the platform's distance ahead of trackX drops to activationX or less.
			if (getX() - trackX <= activationX) {
				activated = true;
			}
		}
	}

	@Override
	protected void applyDef(ObjectDef def) {
		super.applyDef(def);
		texturePath = def.getSpriteName() + "_0.png";
	}

	@Override
	protected void onLanded(int groundTypeId) {
		super.onLanded(groundTypeId);
		if (texturePath != null) {
			setTexture(texturePath);
		}
		if (groundTypeId != ObjectType.PLATFORM_UNSTABLE.getId()) {
			EntityPoolManager effects = EntityPoolManager.getInstance();
			Particle item = effects
					.spawnParticle(2);
			if (item != null) {
				item.setScale(2);
				item.setAlpha(MathUtils.random(0.6f, 0.8f));
				item.setVelocity(0, 0);
				item.setActive(true);
				// Centers the puff horizontally on the platform's bottom edge. It then fades over
				// 1 s, grows from 2 to 2.5 over 0.25 s and drifts upward.
				item.setPosition(
						mX + mWidth * 0.5f - item.getWidth() * 0.5f,
						mY + mHeight - item.getWidth() * 0.75f);
				item.tweenAlpha(1f, item.getAlpha(), 0f, true);
				item.tweenScale(0.25f, 2f, 2.5f, false);
				item.setAcceleration(0, -50);
				ShakeEffect.getInstance().startShake();
			}
		}
	}

	@Override
	public boolean isLocked() {
		boolean locked;
		// Until the platform lands, isLocked always returns false.
		if (onGround) {
			locked = super.isLocked();
		} else {
			locked = false;
		}
		return locked;
	}
}
