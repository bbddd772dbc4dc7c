// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** A timed modifier that takes one value from pFrom to pTo and hands it to {@link #onSetValue}. */
public abstract class SingleValueEntityModifier extends DurationEntityModifier {
	protected final float mFrom;
	protected final float mTo;

	public SingleValueEntityModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mFrom = pFrom;
		mTo = pTo;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	@Override
	protected void onSetPercentage(IEntity pItem, float pPercentage) {
		onSetValue(pItem, lerp(mFrom, mTo, pPercentage));
	}
}
