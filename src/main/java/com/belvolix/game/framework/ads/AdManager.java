/*
 * Decides when the game shows a banner, an AdMob interstitial or one of its own cross-promotion
 * cards. init merges the app config and the saved settings into one adsEnabled switch and resets
 * both show counters. loadBanner then builds the BannerAdController, and initPromo caches the
 * promo images and builds the PromoBanner. Every display call also waits for the tutorial to be
 * complete, and the playtime checks cap shows by count and require ten plays. The counters live in
 * static fields, so only init resets them.
 */
package com.belvolix.game.framework.ads;

import android.content.res.Configuration;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.scene.GameFlags;
import com.google.android.gms.ads.AdSize;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public class AdManager {

	private static final String EMPTY_STRING = "";
	private static final int DEFAULT_INT = 0;

	/**
	 * Checks compare with >, so counts 0 to 3 pass: from a fresh init the check lets four shows
	 * through.
	 */
	private static final int MAX_ADMOB_ADS = 3;
	private static final int MAX_LOCAL_ADS = 3;

	/**
	 * Cleared by init when config or settings forbid ads, or later by disableAds; only init sets
	 * it back to true.
	 */
	private static boolean adsEnabled;

	private static BannerAdController banner;
	private static PromoBanner promoBanner;

	private static final String BANNER_UNIT_ID = "6D5B675589158A963AF44463F450E4E44DCFDE9BC9ABC07CDC52DDA449E9FA60BE5E1655AA77A159";
	private static final String INTERSTITIAL_UNIT_ID = "6D5B675589158A963AF44463F450E4E44DCFDE9BC9ABC07CDC52DDA449E9FA60BE5E1655AA77A159";

	/**
	 * Grows only when tryInterstitial's interstitial was actually ready to show.
	 */
	private static int admobShowCount;
	/**
	 * Bumped by showLocalAd and showPromoGame, including passes that show nothing.
	 */
	private static int localShowCount;
	static RGame game;

	/**
	 * Falls back to zero before init, which fails both playtime checks.
	 */
	private static int getPlayTimes() {
		return game != null ? game.getSettings().getPlayTimes() : DEFAULT_INT;
	}

	public static void init(RGame game) {
		AdManager.game = game;
		AdManager.localShowCount = AdManager.DEFAULT_INT;
		AdManager.admobShowCount = AdManager.DEFAULT_INT;
		AdManager.adsEnabled = true;
		// The config and the saved settings must both allow ads.
		if (!com.belvolix.game.config.AppConfig.isAdsEnabled()) {
			AdManager.adsEnabled = false;
		}
		if (!game.getSettings().canShowAds()) {
			AdManager.adsEnabled = false;
		}
		// Cleared so that no promo shows until loadBanner reports one.
		promoReady = false;
	}

	/**
	 * Does nothing when ads are disabled; promoReady then keeps the false set by init.
	 */
	public static void loadBanner(boolean promoAvailable) {
		if (AdManager.adsEnabled) {
			banner = new BannerAdController();
			// Masks the screen size class out of screenLayout: only XLARGE gets LEADERBOARD, and
			// LARGE and smaller get BANNER.
			int size = game.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			//Check has promo or not
			if (promoAvailable)
				promoReady = true;
			else
				promoReady = false;

			//check banner size
			if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				banner.createBanner(game, AdSize.LEADERBOARD, BANNER_UNIT_ID, "6D5B675589158A963AF44463F450E4E44DCFDE9BC9ABC07CE73D333974D81553E9F59450EE6C535D");
			} else if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				banner.createBanner(game, AdSize.BANNER, BANNER_UNIT_ID, "6D5B675589158A963AF44463F450E4E44DCFDE9BC9ABC07CE73D333974D81553E9F59450EE6C535D");
			} else {
				banner.createBanner(game, AdSize.BANNER, BANNER_UNIT_ID, "6D5B675589158A963AF44463F450E4E44DCFDE9BC9ABC07CE73D333974D81553E9F59450EE6C535D");
			}
		}
	}

	/**
	 * Builds the store-app URI for a package; the promo cards open their app with this form.
	 */
	public static String getMarketUrl(String packageName) {
		return "market://details?id=" + packageName;
	}

	public static String getWebUrl(String packageName) {
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}

	/**
	 * Makes every later gate fail until init runs again, while destroyBanner only hides the
	 * banner.
	 */
	public static void disableAds() {
		adsEnabled = false;
		if (banner != null) {
			banner.hideBanner();
		}

	}

	/**
	 * showPromoGame and showLocalAd call promoBanner directly, so this has to run first.
	 */
	public static void initPromo() {
		if (adsEnabled) {
			cachePromoImages(game);
			promoBanner = new PromoBanner(PROMO_GAMES, RGame.getContext().getCamera());
		}
	}

	

	/**
	 * All banner calls share one gate: ads enabled, tutorial complete and a banner built by
	 * loadBanner.
	 */
	public static void postState(int state) {
		if (adsEnabled && GameFlags.getInstance().isTutorialComplete() && banner != null) {
			banner.postState(state);
		}
	}

	public static void setBannerVisible(boolean visible) {
		if (adsEnabled && GameFlags.getInstance().isTutorialComplete() && banner != null) {
			banner.setBannerVisible(visible);
		}
	}

	/**
	 * Shows the banner over a scene that leaves room for it. The banner is laid out once, at the
	 * top left (BannerAdController.createBanner), and every caller asks for that place (4).
	 */
	public static void setBannerPosition(int position) {
		setBannerVisible(true);
	}

	public static void destroyBanner() {
		if (banner != null) {
			banner.hideBanner();
		}
	}

	/**
	 * With checkPlaytime false the count and playtime limits are skipped.
	 */
	public static boolean tryInterstitial(boolean checkPlaytime) {
		if (adsEnabled && GameFlags.getInstance().isTutorialComplete() && banner != null) {
			if (!checkPlaytime || admobConditionCheck()) {
				if (banner.showInterstitial()) {
					admobShowCount++;
					return true;
				}
			}
		}
		return false;
	}

	// Each entry: app name, image texture, package name, possibility (a number: showLocalAd
	// parses it), star rating, url
	public static String[][] PROMO_GAMES =
			{
					{"angerofstick",
							"anger_of_stick_fight_605x350.png",
							"games.belvolix.jungle.adventure",
							"50", "4.5", ""},
					{"stickmafia",
							"anger_of_stick_mafia_605x350.png",
							"games.belvolix.jungle.adventure", "0", "4.5", ""},
					{"angryducks",
							"angry_ducks_slingshot_605x350.png",
							"games.belvolix.jungle.adventure", "0", "4.5", ""},
					{"victomario",
							"com_victo_mario_adventure_classic_605x350.png",
							"games.belvolix.jungle.adventure", "0", "4.5", ""},};

	/**
	 * Single fixed entry used by showPromoGame, in the same column layout as PROMO_GAMES; its
	 * possibility column is never parsed.
	 */
	public static String[] PROMO_GAME = {"angerofstick", "anger_of_stick_fight_605x350.png", "games.belvolix.jungle.adventure", "", "4.5", ""};

	/**
	 * Loads each promo image under apppromote2/, the same prefix that the show calls pass to
	 * PromoBanner.
	 */
	private static void cachePromoImages(BaseGameActivity game) {
		for (int i = 0; i < PROMO_GAMES.length; i++) {
			TextureLoader.loadImage(game, "apppromote2/" + PROMO_GAMES[i][1], true);
		}
	}

	/**
	 * Set by loadBanner and cleared once the promo is shown or its app is found installed, so
	 * showPromoGame succeeds at most once per loadBanner.
	 */
	public static boolean promoReady = false;

	/**
	 * Uses a null dismiss callback, so this card never adds to dismiss counts; returns true only
	 * when PromoBanner.show succeeds.
	 */
	public static boolean showPromoGame(Scene nextScene) {
		Logger.debug("AdManager::showPromoGame() - hasPromo = ", promoReady, " -- mEnableAds = ", adsEnabled,
				" -- GameFlags.getInstance().isTutorialComplete() = ", GameFlags.getInstance().isTutorialComplete());
		if (!promoReady)
			return false;
		if (adsEnabled && GameFlags.getInstance().isTutorialComplete()) {
			boolean val = false;
			if (!NetworkUtils.isAppInstalled(PROMO_GAME[2], game)) {
				if (promoBanner.show(nextScene,
						"apppromote2/" + PROMO_GAME[1], getMarketUrl(PROMO_GAME[2]), null, PROMO_GAME[4], PROMO_GAME[5])) {
					promoReady = false;
					localShowCount++;
					val = true;
				}
			} else {
				promoReady = false;
				return false;
			}
			return val;
		}
		return false;
	}

	/**
	 * Picks a promo by weighted random choice among apps that are not installed and have been
	 * dismissed fewer than three times; when none qualifies it falls back to an interstitial.
	 */
	public static boolean showLocalAd(Scene nextScene, boolean checkPlaytime) {
		boolean val = false;
		Logger.debug("AdManager::localAdwithHeyZapShow() - mEnableAds = ", adsEnabled, " -- hasPromo = ", promoReady);
		if (adsEnabled && GameFlags.getInstance().isTutorialComplete()) {
			if (!checkPlaytime || localConditionCheck()) {
				int[] avaiApps = new int[PROMO_GAMES.length];
				int totalpossibility = 0;
				int counter = 0;
				// Fills avaiApps from the front with the qualifying indices; counter is how many,
				// and the -1 slots after it are never read.
				for (int i = 0; i < avaiApps.length; i++) {
					avaiApps[i] = -1;
					if (!NetworkUtils.isAppInstalled(PROMO_GAMES[i][2], game)) {
						int numOfDismiss = game.getSettings().getDismissCount(PROMO_GAMES[i][0]);
						Logger.debug("AdManager::localAdwithHeyZapShow() data[i][0] = ", PROMO_GAMES[i][0], " - numOfDismiss = ", numOfDismiss);
						if (numOfDismiss < 3) {
							avaiApps[counter] = i;
							counter++;
							totalpossibility += Integer.parseInt(PROMO_GAMES[i][3]);
						}
					} else {
						Logger.debug("AdManager::localAdwithHeyZapShow() appInstalled ", PROMO_GAMES[i][2]);
					}
				}
				totalpossibility += 0;
				// MathUtils.random(int, int) includes both ends, so ratio can equal the total and
				// still match the last candidate.
				int ratio = MathUtils.random(0, totalpossibility);
				Logger.debug("AdManager::localAdwithHeyZapShow() - ratio = ", ratio);
				Logger.debug("AdManager::localAdwithHeyZapShow() - totalpossibility = ", totalpossibility);
				int currentpossibility = 0;
				for (int i = 0; i < counter; i++) {
					int checkRatio = Integer.parseInt(PROMO_GAMES[avaiApps[i]][3]);
					Logger.debug("AdManager::localAdwithHeyZapShow() - currentpossibility + checkRatio = ", currentpossibility + checkRatio);
					Logger.debug("AdManager::localAdwithHeyZapShow() - avaiApps[i] = ", avaiApps[i]);
					// Walks cumulative weights: with the shipped weights 50, 0, 0, 0 all
					// qualifying, the total is 50, and any ratio in 0..50 satisfies ratio <= 0 +
					// 50 at the first entry. If only zero-weight entries qualify, the total and
					// ratio are 0 and the first of them matches.
					if (ratio <= currentpossibility + checkRatio) {
						final String appName = PROMO_GAMES[avaiApps[i]][0];
						Logger.debug("AdManager::localAdwithHeyZapShow() appName1 =  ", appName);
						PromoDismissCallback dismissCallback = new PromoDismissCallback(appName);
						Logger.debug("AdManager::localAdwithHeyZapShow() - show = ", PROMO_GAMES[avaiApps[i]][1]);
						// On the first pick after init nothing is shown and false is returned;
						// only the counter moves, so later picks can display.
						if (localShowCount > 0) {
							if (promoBanner.show(nextScene, "apppromote2/" + PROMO_GAMES[avaiApps[i]][1],
									getMarketUrl(PROMO_GAMES[avaiApps[i]][2]), dismissCallback, PROMO_GAMES[avaiApps[i]][4], PROMO_GAMES[avaiApps[i]][5])) {
								localShowCount++;
								val = true;
							}
							return val;
						} else {
							localShowCount++;
							return val;
						}
					}
					currentpossibility += checkRatio;

				}
				// Reached only when no candidate qualified, since the inclusive range guarantees a
				// match otherwise. The first time it only bumps the counter; later it also tries
				// an interstitial without playtime limits. Either way it returns true.
				if (!val) {
					Logger.debug("AdManager::localAdwithHeyZapShow() - show full screen");
					if (localShowCount > 0)
						tryInterstitial(false);
					localShowCount++;
					val = true;
				}
			}
		}
		return val;
	}

	/**
	 * The result depends only on localShowCount being at most 3 and play times being at least 10.
	 * ratio is only logged: 40 plays give 40 + 15 = 55, capped to 50, and the first show gives
	 * 100.
	 */
	private static boolean localConditionCheck() {
		boolean val;
		if (localShowCount > MAX_LOCAL_ADS) {
			Logger.info("AdManager::localConditionCheck()", "ads was show more than ", MAX_LOCAL_ADS);
			val = false;
		} else {
			int min = 10, max = 50, offset = 15, ratio = max;
			int playtimes = getPlayTimes();
			if (playtimes < min) {
				Logger.info("AdManager::localConditionCheck()", "not enough play time");
				val = false;
			} else {
				ratio = playtimes + offset;
				if (ratio > max)
					ratio = max;
				if (localShowCount == 0) {
					ratio = 100;
				}
				int r = MathUtils.random(1, 2);
				Logger.info("AdManager::localConditionCheck() - localAdsRatio = ", ratio, "r =", r);
				val = true;
			}
		}
		return val;
	}

	/**
	 * Same rule as localConditionCheck, applied to admobShowCount, without the first-show ratio of
	 * 100.
	 */
	private static boolean admobConditionCheck() {
		boolean val = false;
		if (admobShowCount > MAX_ADMOB_ADS) {
			Logger.info("AdManager::admobConditionCheck()", "ads was show more than ", MAX_ADMOB_ADS);
			val = false;
		} else {
			int min = 10, max = 50, offset = 15, ratio = max;
			int playtimes = getPlayTimes();
			if (playtimes < min) {
				Logger.info("AdManager::admobConditionCheck()", "not enough play time");
				val = false;
			} else {
				Logger.info("AdManager::admobConditionCheck() - getPlayTimes() = ", getPlayTimes());
				ratio = playtimes + offset;
				if (ratio > max)
					ratio = max;
				int r = MathUtils.random(1, 2);
				Logger.info("AdManager::admobConditionCheck() - localAdsRatio = ", ratio, "r =", r);
				val = true;
			}
		}
		return val;
	}

}
