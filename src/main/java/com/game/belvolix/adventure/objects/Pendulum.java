package com.game.belvolix.adventure.objects;

import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.belvolix.adventure.scene.GameFlags;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.belvolix.adventure.level.Item;

public class Pendulum extends Platform {
	private float angularVelocity;
	private boolean tutorialRun;
	/** The rolling angle in degrees. */
	private float rotation;

	@Override
	protected void onManagedUpdate(float dt) {
		if (isShown()) {
			super.onManagedUpdate(dt);
			rotation -= angularVelocity * dt;
			setRotation(rotation);
			// This needs a non-zero angularVelocity from onRightEdge and the left edge past 0. It
			// pauses and saves, locks flag 5, and AchievementCallback unlocks it again.
			if (tutorialRun && getX() < 0 && !PandaRunner.dead) {
				GameFlags flags = GameFlags.getInstance();
				if (flags.canTrigger(new int[] { 4 })) {
					GameScene game = SceneManager.getScene(GameScene.class);
					game.setPausedAndSave(true);
					flags.lock(5);
					flags.trigger(true, new AchievementCallback(this, flags));
				}
			}
		}
	}

	@Override
	public void applyConfig(Item info) {
		super.applyConfig(info);
		velocityY = 0;
		// rolling speed in degrees per second, scaled by the width
		angularVelocity = 1130.9734F * mWidth / 100.0F;
		setRotationCenter(getWidth() * 0.5F, getHeight() * 0.5F);
		// Sparks only for items of definition 44.
		if (info.getDefId() == 44) {
			emitsSparks = true;
		}
	}

	@Override
	public void onRightEdge(float luff) {
		float deltaV = luff / 250.0F;
		if (typeId == 33) {
			setVelocityX(deltaV * -150.0F);
			// 57.295776 turns radians into degrees. velocityX -300 with mWidth 60 gives 8.75
			// rad/s, about 501 deg/s.
			angularVelocity = -velocityX * 1.75f / mWidth * 57.295776F;
		} else {
			setVelocityX(deltaV * -100.0F);
			angularVelocity = -velocityX * 2.0f / mWidth * 57.295776F;
			if (typeId == 44) {
				SoundManager.play(14);
			}
		}
		tutorialRun = GameFlags.getInstance().isEnabled();
	}

	/**
	 * Returns true only if it was moving up (negative velocityY). The vertical speed is zeroed
	 * either way.
	 */
	public boolean stopRising() {
		boolean r = velocityY < 0;
		velocityY = 0;
		return r;
	}
}
