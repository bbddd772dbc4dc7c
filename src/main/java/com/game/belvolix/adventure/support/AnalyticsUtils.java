/*
 * Sends game events to Google Analytics through the application's trackers. init wraps the
 * activity's application once, and the other methods, reached through getInstance, each log a
 * debug line and send one kind of hit. Item buys, upgrades, revives, skipped missions, costumes,
 * the tutorial and game over go to the app tracker as events, while in-app purchases go to both
 * trackers as a transaction plus an item. Game-over hits read the map name and counter last stored
 * by the static setMapInfo, so that call belongs before onGameOver.
 */
package com.game.belvolix.adventure.support;

import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.NetworkUtils;
import com.game.belvolix.adventure.PandaRun;
import com.game.belvolix.adventure.PandaRunApp;
import com.game.ahigo.adventure.item.StoreProduct;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class AnalyticsUtils {
	private static final String CATEGORY_GAME_OVER = "GameOver";
	private static final String CATEGORY_REVIVE = "Revive";
	private static final String CATEGORY_ITEM = "Item";
	private static final String CATEGORY_IAP = "Iap";
	private static final String CATEGORY_COSTUME = "Costume";
	private static final String CATEGORY_TUTORIAL = "Tutorial";

	private static final String ACTION_BUY = "Buy";
	private static final String ACTION_UPGRADE = "Upgrade";
	private static final String ACTION_SKIP_MISSION = "Skip Mission";
	private static final String ACTION_UNLOCKED = "Unlocked";
	private static final String ACTION_COMPLETED = "Completed";

	private static AnalyticsUtils instance;
	private PandaRunApp app;

	// Lower bounds of the distance buckets reported on game over
	private static final int[] DISTANCE_RANGES = new int[] { 0, 500, 1000,
			1500, 2000, 3000, 4000, 5000, 7000, 10000 };

	/**
	 * Map name and counter are static and set only through setMapInfo. onGameOver reports
	 * whatever was set last, or "map_null" if nothing was.
	 */
	private static String currentMap;
	private static int mapCounter;

	private AnalyticsUtils(PandaRunApp app) {
		this.app = app;
	}

	/**
	 * Must run before getInstance is used, since until then getInstance returns null; each call
	 * replaces the instance. The activity's application is cast to PandaRunApp, so it must be of
	 * that type.
	 */
	public static void init(PandaRun activity) {
		instance = new AnalyticsUtils((PandaRunApp) activity.getApplication());
	}

	public static AnalyticsUtils getInstance() {
		return instance;
	}

	private Tracker appTracker() {
		return app.getTracker(PandaRunApp.TrackerType.APP_TRACKER);
	}

	private Tracker ecommerceTracker() {
		return app.getTracker(PandaRunApp.TrackerType.ECOMMERCE_TRACKER);
	}

	public void onBuyItem(String name) {
		Logger.debug("GAUtils::onBuyItem() name =", name);

		appTracker().send(
				new HitBuilders.EventBuilder().setCategory(CATEGORY_ITEM)
						.setAction(ACTION_BUY).setLabel(name).build());
	}

	/**
	 * The item name goes into the label and the level into the event value.
	 */
	public void onUpgradeItem(String name, int level) {
		Logger.debug("GAUtils::onUpgradeItem() name =", name, "level =", level);

		appTracker()
				.send(new HitBuilders.EventBuilder()
						.setCategory(CATEGORY_ITEM).setAction(ACTION_UPGRADE)
						.setLabel(name).setValue(level).build());
	}

	/**
	 * The action is "map_" plus the current map, the label is the distance bucket and the value is
	 * mapCounter.
	 */
	public void onGameOver(long distance, long score) {
		int index = NetworkUtils.findRangeIndex(distance, DISTANCE_RANGES);

		// The label is built from the bucket index: index 2 gives "[1000-1500]", while the last
		// index, 9, has no upper bound and gives "[10000+]".
		String range = "[" + DISTANCE_RANGES[index];
		if (index < DISTANCE_RANGES.length - 1) {
			range += "-" + DISTANCE_RANGES[index + 1] + "]";
		} else {
			range += "+]";
		}

		Logger.debug("GAUtils::onGameOver() map =", currentMap, "distance = ",
				distance, "range =", range, "mapCounter", mapCounter);

		appTracker().send(
				new HitBuilders.EventBuilder().setCategory(CATEGORY_GAME_OVER)
						.setAction("map_" + currentMap).setLabel(range)
						.setValue(mapCounter).build());
	}

	public void onUseRevive(int reviveTimes) {
		Logger.debug("GAUtils::onUseRevive() reviveTimes =", reviveTimes);

		// The revive count itself becomes the action string, so 2 is sent as action "2", with no
		// label.
		appTracker().send(
				new HitBuilders.EventBuilder().setCategory(CATEGORY_REVIVE)
						.setAction(String.valueOf(reviveTimes)).build());
	}

	public void onSkipMission(String name) {
		Logger.debug("GAUtils::onSkipMission() name =", name);

		// Sent under the Item category rather than a category of its own.
		appTracker().send(
				new HitBuilders.EventBuilder().setCategory(CATEGORY_ITEM)
						.setAction(ACTION_SKIP_MISSION).setLabel(name).build());
	}

	public void onCostumeUnlocked(String name) {
		Logger.debug("GAUtils::onCostumeUnlocked() name =", name);

		appTracker().send(
				new HitBuilders.EventBuilder().setCategory(CATEGORY_COSTUME)
						.setAction(ACTION_UNLOCKED).setLabel(name).build());
	}

	public void onIapPurchased(StoreProduct item) {
		Logger.debug("GAUtils::onIAPPurchased() name =", item.getKey());

		// The market id serves as both transaction id and SKU, which ties the item hit to this
		// transaction; tax and shipping are zero and the currency code is always USD.
		Map<String, String> transaction = new HitBuilders.TransactionBuilder()
				.setTransactionId(item.getMarketId())
				.setAffiliation(item.getKey()).setRevenue(item.getPrice())
				.setTax(0).setShipping(0).setCurrencyCode("USD").build();
		// Each hit goes to both trackers, so one purchase produces four sends.
		appTracker().send(transaction);
		ecommerceTracker().send(transaction);

		Map<String, String> itemParams = new HitBuilders.ItemBuilder()
				.setTransactionId(item.getMarketId()).setName(item.getKey())
				.setSku(item.getMarketId()).setCategory(CATEGORY_IAP)
				.setPrice(item.getPrice()).setQuantity(1).setCurrencyCode("USD")
				.build();
		appTracker().send(itemParams);
		ecommerceTracker().send(itemParams);
	}

	/**
	 * Static, so it works without an instance; the values persist until the next call.
	 */
	public static void setMapInfo(String name, int counter) {
		currentMap = name;
		mapCounter = counter;
	}

	public void onTutorialCompleted() {
		Logger.debug("GAUtils::onTutCompleted()");

		appTracker().send(
				new HitBuilders.EventBuilder().setCategory(CATEGORY_TUTORIAL)
						.setAction(ACTION_COMPLETED).build());
	}

}
