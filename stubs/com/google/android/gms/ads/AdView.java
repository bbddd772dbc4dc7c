// Stand-in for Google Mobile Ads (Play services; not served by any registry here): ads load at once and show nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a real view the layout holds, which loads at once and shows nothing. */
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
}
