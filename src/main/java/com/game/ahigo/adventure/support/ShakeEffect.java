/*
 * Jitters a target entity around a base position for a set number of seconds. start arms the
 * shake, and update, called every frame, moves the target or puts it back when time runs out. One
 * instance is shared, and getInstance creates it on first use.
 */
package com.game.ahigo.adventure.support;

import org.andengine.entity.IEntity;

public class ShakeEffect {
	private static ShakeEffect instance;
	private IEntity target;
	private boolean shaking;
	private float duration;
	private float intensity;
	private float elapsed;
	private float baseX;
	private float baseY;
	
	public static ShakeEffect create() {
		instance = new ShakeEffect();
		return instance;
	}
	
	public static ShakeEffect getInstance() {
		return instance != null
				? instance
				: create();
	}
	
	public void setTarget(IEntity target) {
		this.target = target;
	}
	
	public IEntity getTarget() {return target;}
	
	/**
	 * Sets the base position that update jitters around and restores afterwards. setTarget alone
	 * keeps the previous base, which is 0,0 for a new instance.
	 */
	public void attachAt(IEntity target, float posX, float posY) {
		this.target = target;
		this.baseX = posX;
		this.baseY = posY;
	}
	
	public void startShake() {
		start(0.5f, 1f);
	}
	
	/**
	 * Ignored when no target is set. Calling it while a shake is running restarts the timer.
	 */
	public void start(float duration, float intensity) {
		if (target != null) {
			shaking = true;
			this.duration = duration;
			this.intensity = intensity;
			elapsed = 0;
		}
	}
	
	public void stop() {
		shaking = false;
	}
	
	public boolean isShaking() { return shaking;}
	
	/**
	 * Each frame moves each axis away from the base by a random amount below intensity, in a
	 * random direction. With startShake's defaults, that is up to 1 unit for 0.5 seconds, after
	 * which the target is set back to the base.
	 */
	public void update(float secondsElapsed) {
		if (shaking && target != null) {
			elapsed += secondsElapsed;
			if (elapsed > duration) {
				shaking = false;
				elapsed = 0;
				target.setPosition(baseX, baseY);
			} else {
				int sign1 = Math.random() < 0.5 ? -1 : 1;
				int sign2 = Math.random() < 0.5 ? -1 : 1;
				target.setPosition((float)(baseX + Math.random() * intensity * sign1), 
						(float)(baseY + Math.random() * intensity * sign2));
			}
		}
	}
}
