// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs its children one after another. When a child finishes, the seconds it left over go on to
 * the next child in the same update. Its duration is the sum of the children's.
 */
public class SequenceEntityModifier extends EntityModifier {
	protected final IEntityModifier[] mModifiers;
	protected int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		super(pListener);
		mModifiers = pModifiers.clone();
	}

	@Override
	public float getDuration() {
		float sum = 0;
		for (IEntityModifier modifier : mModifiers) {
			sum += modifier.getDuration();
		}
		return sum;
	}

	@Override
	protected float onAdvance(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (mCurrentIndex < mModifiers.length) {
			final IEntityModifier current = mModifiers[mCurrentIndex];
			used += current.onUpdate(pSecondsElapsed - used, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return mCurrentIndex >= mModifiers.length;
	}

	@Override
	protected void onReset() {
		mCurrentIndex = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
