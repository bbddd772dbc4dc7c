// Stand-in for Google Mobile Ads (Play services; not served by any registry here): ads load at once and show a plain view.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen ad. Loading succeeds at once and tells the listener on the main thread; showing a
 * loaded ad covers the activity with a plain view until the player closes it with a tap or the
 * back key, which tells the listener.
 */
public class InterstitialAd {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Context mContext;
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
		mContext = pContext;
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoaded = true;
				if (mAdListener != null) {
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			final View screen = new AdScreen(mContext);
			((Activity) mContext).addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			screen.requestFocus();
		}
	}

	/** The ad on screen, over everything; it takes every touch and key. */
	private class AdScreen extends View {
		AdScreen(final Context pContext) {
			super(pContext);
			setBackgroundColor(Color.DKGRAY);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pEvent) {
			if (pEvent.getAction() == MotionEvent.ACTION_UP) {
				close();
			}
			return true;
		}

		@Override
		public boolean dispatchKeyEvent(final KeyEvent pEvent) {
			if (pEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_UP) {
				close();
			}
			return pEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
		}

		private void close() {
			((ViewGroup) getParent()).removeView(this);
			if (mAdListener != null) {
				mAdListener.onAdClosed();
			}
		}
	}
}
