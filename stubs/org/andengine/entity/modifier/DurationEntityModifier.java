// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier that runs for a fixed number of seconds. Each update it uses at most the time left,
 * returns what it used (the rest flows on to the next modifier of a sequence) and calls
 * {@link #onSetPercentage} with the eased progress: 0 when it starts, exactly 1 at the end.
 */
public abstract class DurationEntityModifier extends EntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	protected float mSecondsElapsed;

	/** A null ease means {@link EaseLinear}. */
	public DurationEntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
	}

	/** Applies the eased progress (0..1) to the entity. */
	protected abstract void onSetPercentage(IEntity pItem, float pPercentage);

	/** Goes from pFrom to pTo; exactly pFrom at 0 and exactly pTo at 1. */
	protected static float lerp(float pFrom, float pTo, float pPercentage) {
		return pFrom * (1 - pPercentage) + pTo * pPercentage;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	protected void onStarted(IEntity pItem) {
		onSetPercentage(pItem, 0);
	}

	@Override
	protected float onAdvance(float pSecondsElapsed, IEntity pItem) {
		final float left = mDuration - mSecondsElapsed;
		final float used = Math.max(0, Math.min(pSecondsElapsed, left));
		mSecondsElapsed = used >= left ? mDuration : mSecondsElapsed + used;
		onSetPercentage(pItem, isDone() ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}

	@Override
	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	protected void onReset() {
		mSecondsElapsed = 0;
	}
}
