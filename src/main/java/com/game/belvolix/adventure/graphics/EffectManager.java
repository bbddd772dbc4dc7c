/*
 * Keeps a pool of at most 15 effect particles, ordered by remaining life from highest to lowest.
 * spawn grows the pool or recycles an expired particle. update advances every particle and records
 * whether any is still alive. draw paints from the lowest-life end, so the longest-lived particles
 * land on top.
 */
package com.game.belvolix.adventure.graphics;

import com.badlogic.gdx.utils.Array;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class EffectManager {
	
	private Array<EffectParticle> effects;
	private float speed;
	private boolean busy;
	
	public EffectManager() {
		effects = new Array<EffectParticle>();
	}
	
	public void spawn(final SceneLayer pLayer, final float pX, final float pY) {
		
		EffectParticle particle = null;
		
		// Once the pool holds 15 particles it stops growing; if none has life at or below zero,
		// the spawn request is dropped.
		if (effects.size >= 15) {
			// reuse the first expired particle
			for (int i = 0; i < effects.size; i++) {
				if (effects.get(i).life <= 0) {
					particle = effects.get(i);
					break;
				}
			}
		} else {
			particle = new EffectParticle();
			effects.add(particle);
		}
				
		if (particle == null) {
			return;
		}
		
		particle.spawn(pLayer, pX, pY);
		sortByPriority(effects);
	}
	
	public void setSpeed(float f) {
		speed = f;
	}
	
	public boolean isBusy() {
		return busy;
	}
	
	public void update(float delta) {
		busy = false;
		for (int i = 0; i < effects.size; i++) {
			boolean alive = effects.get(i).update(delta, speed);
			if (!busy) {
				busy = alive;
			}
		}
	}
	
	public void reset() {
		for (int i = 0; i < effects.size; i++) {
			effects.get(i).clear();
		}
	}
	
	/**
	 * Bubble sort by descending life, repeating passes until one makes no swap.
	 */
	private void sortByPriority(Array<EffectParticle> effects) {
		boolean sorted = true;
		while (sorted) {
			sorted = false;
			for (int i = 0; i < effects.size - 1; i++) {
				if (effects.get(i).life < effects.get(i + 1).life) {
					EffectParticle temp = effects.get(i);
					effects.set(i, effects.get(i + 1));
					effects.set(i + 1, temp);
					sorted = true;
				}
			}
		}
	}
	
	public void draw(final GLState pGLState, final Camera pCamera, float x, float y) { 
		for (int i = effects.size - 1; i >= 0; i--) {
			EffectParticle particle = effects.get(i);
			particle.draw(pGLState, pCamera, x, y);
		}
	}
}
