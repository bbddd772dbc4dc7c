// Stand-in for Google Mobile Ads (Play services; not served by any registry here): ads load at once and show nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a real view the layout holds, of its ad size, which loads at once and shows nothing. */
public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;
	private boolean mLoaded;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdSize(final AdSize pAdSize) {
		mAdSize = pAdSize;
	}

	public void loadAd(final AdRequest pAdRequest) {
		mLoaded = true;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(mAdSize == null ? 0 : Math.round(mAdSize.mWidth * density),
				mAdSize == null ? 0 : Math.round(mAdSize.mHeight * density));
	}
}
