// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs its child again and again: forever, or pLoopCount times. Each new run resets the child and
 * gets the seconds the last run left over. A child that takes no time runs at most once per update.
 */
public class LoopEntityModifier extends EntityModifier {
	/** A loop count meaning "forever". */
	public static final int LOOP_CONTINUOUS = -1;

	protected final IEntityModifier mModifier;
	protected final int mLoopCount;
	protected int mLoopsDone;

	public LoopEntityModifier(IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	/** pLoopCount is the number of runs, or -1 for forever. */
	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
		super(null);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	/** The child's duration times the loop count; {@link Float#POSITIVE_INFINITY} when looping forever. */
	@Override
	public float getDuration() {
		return mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : mModifier.getDuration() * mLoopCount;
	}

	@Override
	protected float onAdvance(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (!isDone()) {
			final float usedNow = mModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += usedNow;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoopsDone++;
			if (isDone()) {
				break;
			}
			mModifier.reset();
			if (usedNow <= 0 || used >= pSecondsElapsed) {
				break;
			}
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return mLoopCount != LOOP_CONTINUOUS && mLoopsDone >= mLoopCount;
	}

	@Override
	protected void onReset() {
		mLoopsDone = 0;
		mModifier.reset();
	}
}
