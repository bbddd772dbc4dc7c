/*
 * Owns one AdMob banner view and one interstitial for the activity given to createBanner.
 * createBanner adds the banner, hidden, to the game's root layout, wires BannerAdListener to the
 * interstitial and starts loading both. Later calls post their view work to the UI thread through
 * small runnables. Before createBanner every method does nothing and getBannerWidth returns 0.
 */
package com.belvolix.game.framework.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvolix.game.fw.activity.RGame;
import com.google.ads.mediation.admob.AdmobUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAdController {

	public static final int STATE_INIT = 0;
	public static final int STATE_LOADED = 1;
	public static final int STATE_FAILED = 2;
	public static final int STATE_SHOWN = 3;
	public static final int STATE_CLOSED = 4;
	public static final int STATE_CLICKED = 5;

	private Activity activity;
	AdView bannerView;
	InterstitialAd interstitial;
	/**
	 * Written only by BannerAdListener through setInterstitialReady: true after a load, false
	 * after a failed one.
	 */
	boolean interstitialReady;

	/**
	 * Set by each loadInterstitial call and reset only in createBanner, so showInterstitial starts
	 * a load at most once; after that, reloads come from BannerAdListener.onAdClosed.
	 */
	private boolean loading;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	protected AdView createBanner(RGame game, AdSize size, String bannerUnitId, String interstitialUnitId) {

		this.activity = game;
		loading = false;

		bannerView = new AdView(game);

		// setLayerType exists only from API 11, hence the version gate and the TargetApi mark.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bannerView.setLayoutParams(params);

		bannerView.setAdUnitId(AdmobUtils.ID(bannerUnitId));
		bannerView.setAdSize(size);

		// Added invisible; it appears only once setBannerVisible(true) posts the change.
		game.getRootLayout().addView(bannerView);
		bannerView.setVisibility(View.INVISIBLE);

		interstitial = new InterstitialAd(game);
		interstitial.setAdUnitId(AdmobUtils.ID(interstitialUnitId));
		interstitial.setAdListener(new BannerAdListener(this));

		AdRequest adRequest = buildAdRequest();
		bannerView.loadAd(adRequest);
		loadInterstitial();
		return bannerView;
	}

	protected void postState(final int state) {
		if (activity != null && bannerView != null) {
			activity.runOnUiThread(new BannerStateRunnable(this, state));
			}
		}

	/**
	 * Reads the visibility on the calling thread and posts only a real change, so repeated calls
	 * with the same value do nothing.
	 */
	protected void setBannerVisible(boolean visible) {
		if (activity != null && bannerView != null) {
			int newVis = visible ? View.VISIBLE : View.INVISIBLE;
			if (bannerView.getVisibility() != newVis) {
				activity.runOnUiThread(new BannerVisibilityRunnable(this, newVis));
			}
		}
	}

	protected void hideBanner() {
		if (activity != null && bannerView != null) {
			activity.runOnUiThread(new HideBannerRunnable(this));
		}
	}


	/**
	 * Returns true as soon as a loaded interstitial exists and the show is posted; the show itself
	 * happens later on the UI thread.
	 */
	protected boolean showInterstitial() {
		boolean val = false;
		if (activity != null && interstitial != null) {
			if (!loading) {
				loadInterstitial();
			}

			if (interstitialReady) {

				activity.runOnUiThread(new ShowInterstitialRunnable(this));
				val = true;
			}
		}
		return val;
	}

	final void setInterstitialReady(boolean ready) {
		interstitialReady = ready;
	}

	final void loadInterstitial() {
		if (activity != null && interstitial != null) {
			// Set before loadAd, so it stays true even when loadAd throws and the failure is
			// swallowed.
			loading = true;
			try {
				interstitial.loadAd(buildAdRequest());
			}
			catch(Exception e) {
				// load failures are ignored
			}
		}
	}
	/**
	 * In test mode the listed devices and the emulator are registered as test devices; otherwise
	 * the request carries no extras.
	 */
	private AdRequest buildAdRequest(){
		AdRequest.Builder adBuilder = new AdRequest.Builder();
		if(com.belvolix.game.config.AppConfig.isTestMode()){	
		adBuilder.addTestDevice("F48BAB0EA39352E0BD0E5F585F8FA7FC") ;
		adBuilder.addTestDevice("F969A480F7FE2C602134D2135856E800") ;
		adBuilder.addTestDevice("3E87ACA63DBA56FA6E8E1EF9B4E83EC2") ;
		adBuilder.addTestDevice("26E5BF4592D957FBB0EB11736B48903A") ;
		adBuilder.addTestDevice("6E2AFF574EC935F9451FC573C9012148") ;
		adBuilder.addTestDevice("91D1BFE394E81D11C05850ADF1C461ED") ;
		adBuilder.addTestDevice("3223377BFC7BA20DBC1FCD07CAD7F892") ;
		adBuilder.addTestDevice("7E08A2DC35C41D8B81C40BE6A4BCCFD0") ;
		adBuilder.addTestDevice("D07384A955C2BA987CF76311713A18A2") ;
		adBuilder.addTestDevice("635952B78513D368D7233211E4793DD5") ;
		adBuilder.addTestDevice("7263961D504E60F473789FCA0CA88C9A") ;
		adBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		}
		return adBuilder.build();
	}
	/**
	 * Converts the measured pixel width to camera units: 320 px on a 1280-px device with an
	 * 800-wide camera gives 320 * 800 / 1280 = 200. Before layout the measured width is 0.
	 */
	protected float getBannerWidth() {
		return (bannerView != null) ? bannerView.getMeasuredWidth() * RGame.CAMERA_WIDTH / RGame.DEVICE_WIDTH : 0;
	}

}
