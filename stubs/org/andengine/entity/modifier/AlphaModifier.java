// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Fades the entity: alpha from pFrom to pTo. */
public class AlphaModifier extends SingleValueEntityModifier {
	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null, null);
	}

	public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setAlpha(pValue);
	}
}
