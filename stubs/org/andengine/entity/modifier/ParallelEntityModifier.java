// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs all its children at once and finishes when every one has. Each update uses the most
 * seconds any child used; its duration is the longest child's.
 */
public class ParallelEntityModifier extends EntityModifier {
	protected final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public ParallelEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		super(pListener);
		mModifiers = pModifiers.clone();
	}

	@Override
	public float getDuration() {
		float max = 0;
		for (IEntityModifier modifier : mModifiers) {
			max = Math.max(max, modifier.getDuration());
		}
		return max;
	}

	@Override
	protected float onAdvance(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onReset() {
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
