// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing; only takes pDuration seconds (useful in sequences and for timed listeners). */
public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void onSetPercentage(IEntity pItem, float pPercentage) {
	}
}
