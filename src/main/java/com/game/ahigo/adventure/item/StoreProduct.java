/*
 * A purchasable store entry holding a market id, a price with display text, and a hex-encoded
 * numeric id. purchase hands the product to the activity's billing method together with a
 * PurchaseCallback. When test purchases are enabled in the app configuration, it grants
 * immediately instead, using a matching stack or pack, or else the product itself. grantProduct
 * credits coins, turns ads off, runs the option's callback and reports to analytics. serialize and
 * deserialize keep no state, so nothing about the purchase is saved through this item.
 */
package com.game.ahigo.adventure.item;

import com.belvolix.game.framework.ActionCallback;
import com.belvolix.game.framework.ads.AdManager;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.ahigo.adventure.data.shop.CoinPackList;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.shop.PackList;
import com.game.belvolix.adventure.support.AnalyticsUtils;
import com.game.ahigo.adventure.support.GameSettings;

import org.andengine.util.call.Callback;

public class StoreProduct extends BaseItem {
	public static final String PACK_1_ID = "games.belvolix.jungle.adventure.pack1";
	public static final String PACK_2_ID = "games.belvolix.jungle.adventure.pack2";
	public static final String PACK_3_ID = "games.belvolix.jungle.adventure.pack3";
	public static final String PACK_4_ID = "games.belvolix.jungle.adventure.pack4";
	public static final String PACK_5_ID = "games.belvolix.jungle.adventure.pack5";
	
	public static final String PACK_0_ID = "games.belvolix.jungle.adventure.pack0";
	public static final String PACK_6_ID = "games.belvolix.jungle.adventure.pack6";
	
	/**
	 * Defaults to "0", so getNumericId yields 0 and grantProduct adds no coins unless setIdHex
	 * supplies another value.
	 */
	private String idHex = Integer.toHexString(0);
	private String marketId;
	private float price;
	private String priceText;
	private int coins;
	private Callback<Void> callback;
	
	protected StoreProduct(int pId) {
		super(pId);
	}
	
	public StoreProduct setIdHex(final String pIdHex) {
		idHex = pIdHex;
		return this;
	}
	
	public int getNumericId() {
		// Parses base 16, so "3e8" gives 1000. Null or non-hex text throws NumberFormatException.
		// grantProduct credits this number as coins.
		return Integer.parseInt(idHex, 16);
	}
	
	public StoreProduct setMarketId(final String pMarketId) {
		marketId = pMarketId;
		return this;
	}
	
	public String getMarketId() {
		return marketId;
	}
	
	public StoreProduct setCallback(final Callback<Void> pCallback) {
		callback = pCallback;
		return this;
	}
	
	private Callback<Void> getCallback() {
		return callback;
	}
	
	public StoreProduct setPrice(float pPrice) {
		price = pPrice;
		// Uses Java's float-to-string conversion, so 1.99f gives "$1.99" and 2f gives "$2.0".
		priceText = "$" + price;
		return this;
	}
	
	public float getPrice() {
		return price;
	}
	
	public String getPriceText() {
		return priceText;
	}
	
	public int getCoins() {
		return coins;
	}
	
	@Override
	public String serialize() {
		return null;
	}
	
	@Override
	public void deserialize(String pTriggerData) {
		return;
	}
	
	
	
	public static StoreProduct create(final int pId, final String pKey, final String pName,
			final String pLink,
			final String pMarketId, final String pIdHex, int pCoins, float pPrice) {
		
		final StoreProduct product = new StoreProduct(pId);
		product.link = pLink;
		product.coins = pCoins;
		// setPrice runs inside the chain so priceText is filled in together with the price. Each
		// setter returns this, which allows the chaining.
		product.setPrice(pPrice).setMarketId(pMarketId).setIdHex(pIdHex).setKey(pKey).setName(pName);
		return product;
	}
	
	public void purchase() {
		// purchase does nothing at all when the wallet already holds 9999999 or more coins.
		if (GameData.getInstance().getWallet().getCoins() < 9999999) {
			final ActionCallback method = RGame.getContext().getBillingMethod();
			Logger.log("PurchaseData::doPurchase() - mMarketId = ", marketId, " method = ", method);
			
			// additional test option
			if (com.belvolix.game.config.AppConfig.isTestPurchase()) {
				final String productId = getMarketId();
				
				final CoinPackList stacks = GameData.getInstance().getStacks();
				final int size1 = stacks.size();
				for (int ii = 0; ii < size1; ii++) {
					final StoreProduct option = (StoreProduct)stacks.get(ii);
					// Matching ignores case, stacks are checked before packs, and the product
					// itself is granted when no list entry matches.
					if (option.getMarketId().equalsIgnoreCase(productId)) {
						grantProduct(option);
						return;
					}
				}
				
				final PackList packs = GameData.getInstance().getPacks();
				final int size2 = packs.size();
				for (int ii = 0; ii < size2; ii++) {
					final StoreProduct option = (StoreProduct)packs.get(ii);
					if (option.getMarketId().equalsIgnoreCase(productId)) {
						grantProduct(option);
						return;
					}
				}
				
				grantProduct(this);
				return;
			}
			
			// With no billing method the call silently does nothing; otherwise the outcome arrives
			// through PurchaseCallback.
			if (method != null) {
				method.onAction(this, new PurchaseCallback(this));
			}
		}
	}
	
	protected void grantProduct(final StoreProduct pOption) {
		// check for coins pack
		if (pOption.getNumericId() > 0) {
			GameData.getInstance().getWallet().addCoins(pOption.getNumericId());
			BonusManager.refresh();
		}
		
		// Ads are disabled on every grant, whether or not coins were credited.
		AdManager.disableAds();
		GameSettings.getInstance().setAdsEnabled(false);
		
		// notify listeners
		if (pOption.getCallback() != null) {
			// The option's callback is run, not this product's, and it receives null because it is
			// typed on Void.
			pOption.getCallback().onCallback(null);
		}
		
		// Reports this product, which may differ from pOption when the grant came through a market
		// id lookup.
		AnalyticsUtils.getInstance().onIapPurchased(this);
	}
}
