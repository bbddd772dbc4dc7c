// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * Base for entity modifiers. {@link #onUpdate} runs the template: on the first update it calls
 * {@link #onStarted} and then the listener's started; then {@link #onAdvance}; once
 * {@link #isDone} is true it marks itself finished and calls the listener's finished, after
 * which it does not touch the entity again in that update. Subclasses fill in the hooks.
 */
public abstract class EntityModifier implements IEntityModifier {
	/** Told when this modifier starts and finishes; may be null. */
	protected IEntityModifierListener mListener;
	protected boolean mStarted;
	protected boolean mFinished;

	public EntityModifier(IEntityModifierListener pListener) {
		mListener = pListener;
	}

	/** Called once, on the first update, before the listener's started. */
	protected void onStarted(IEntity pItem) {
	}

	/** Advances by up to pSecondsElapsed and returns the seconds used. */
	protected abstract float onAdvance(float pSecondsElapsed, IEntity pItem);

	/** True once the work is complete. */
	protected abstract boolean isDone();

	/** Puts the subclass's own state back to the beginning. */
	protected void onReset() {
	}

	@Override
	@SuppressWarnings("rawtypes")
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pItem);
			if (mListener != null) {
				mListener.onModifierStarted((IModifier) this, (Object) pItem);
			}
		}
		final float used = onAdvance(pSecondsElapsed, pItem);
		if (isDone()) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished((IModifier) this, (Object) pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		onReset();
	}
}
