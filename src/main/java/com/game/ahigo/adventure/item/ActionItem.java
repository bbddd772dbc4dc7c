/*
 * An offer item whose behaviour depends on its type. A TYPE_0 item only invokes its callback.
 * TYPE_1 and TYPE_2 items record themselves as the selected offer in the game data and open their
 * url. A later checkPurchase call credits the item's coin cost. For TYPE_1 that happens once with
 * no check; for TYPE_2 it happens only after the package is found installed. Both then go through
 * markPurchased, which also sets done when autoRelease is on. The purchased flag is saved as "1"
 * or "0".
 */
package com.game.ahigo.adventure.item;

import com.belvolix.game.framework.ads.AdManager;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.NetworkUtils;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.ahigo.adventure.data.shop.GameData;

import org.andengine.util.call.Callback;

public class ActionItem extends BaseItem {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	
	private int coinCost;
	private int type;
	private String url;
	private String packageName;
	private String marketId;
	private String message;
	/**
	 * Set only together with purchased, and only when autoRelease is on, either in markPurchased
	 * or when restoring a saved purchased state.
	 */
	private boolean done;
	private boolean autoRelease;
	
	private boolean purchased = false;
	private Callback<ActionItem> callback;
	
	protected ActionItem(int pId) {
		super(pId);
	}
	
	public boolean isPurchased() {
		return purchased;
	}
	
	public int getCoinCost() {
		return coinCost;
	}
	
	private ActionItem setCoinCost(int pCoinCost) {
		coinCost = pCoinCost;
		return this;
	}
	
	private ActionItem setType(int pType) {
		type = pType;
		return this;
	}
	
	public int getType() {
		return type;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public String getMarketId() {
		return marketId;
	}
	
	public String getMessage() {
		return message;
	}
	
	public boolean isDone() {
		return done;
	}
	
	public void markPurchased() {
		if (autoRelease) {
			done = true;
		}
		purchased = true;
	}
	
	@Override
	public String serialize() {
		// TYPE_0 items persist nothing and return null; other types store "1" when purchased and
		// "0" otherwise.
		return (type == TYPE_0) ? null : String.valueOf(purchased ? 1 : 0);
	}
	
	@Override
	public void deserialize(String pTriggerData) {
		// Any nonzero integer counts as purchased, and text that is not an integer throws
		// NumberFormatException. done is derived here again so autoRelease items come back
		// finished after loading.
		purchased = Integer.parseInt(pTriggerData) != 0;
		if (purchased && autoRelease) {
			done = true;
		}
	}
	
	/**
	 * Returns false for every type, and a type outside 0 to 2 does nothing.
	 */
	public boolean activate() {
		switch (getType()) {
		case TYPE_0: {
			if (callback != null) { 
				callback.onCallback(this);
			}
			break;
		}
		case TYPE_1: {
			GameData.getInstance().getOffers().setSelectedOffer(this);
			RGame.getContext().gotoLink(getUrl());
			break;
		}
		case TYPE_2: {
			// The selection is recorded only while not yet purchased, but the link opens either
			// way.
			if (!isPurchased()) {
				GameData.getInstance().getOffers().setSelectedOffer(this);
				Logger.log("FreeCoinData::doPurchase()", getPackageName(), "NOT Installed");
			}
			RGame.getContext().gotoLink(getUrl());
			break;
		}
		}
		return false;
	}
	
	/**
	 * Returns true only on the call that first marks the item purchased; later calls see purchased
	 * and return false. TYPE_0 items always return false.
	 */
	public boolean checkPurchase() {
		if (getType() == TYPE_2) {
			if (!isPurchased()) {
				final boolean isInstalled = NetworkUtils.isAppInstalled(getPackageName(), RGame.getContext());
				if (isInstalled) {
					Logger.log("FreeCoinData::checkPurchase()", getPackageName(), "hasInstalled");
					GameData.getInstance().getWallet().addCoins(getCoinCost());
					BonusManager.refresh();
					markPurchased();
					return true;
				}
			}
		} else if (getType() == TYPE_1) {
			if (!isPurchased()) {
				// A TYPE_1 item with a cost of zero or less is still marked purchased but adds no
				// coins.
				if (getCoinCost() > 0) {
					GameData.getInstance().getWallet().addCoins(getCoinCost());
					BonusManager.refresh();
				}
				markPurchased();
				return true;
			}
		}
		
		return false;
	}
	
	public static ActionItem create(int pId, String pKey, String pName, String pLink,
			int pType, int pCoinCost, String pUrl, String pPackageName, Callback<ActionItem> pCallback,
			String pMarketId,
			String pMessage, boolean pAutoRelease) {
		
		final ActionItem item = new ActionItem(pId);
		item.setKey(pKey);
		item.setName(pName);
		item.setType(pType);
		item.setCoinCost(pCoinCost);
		item.callback = pCallback;
		item.marketId = pMarketId;
		item.message = pMessage;
		item.done = false;
		item.autoRelease = pAutoRelease;
		// A package name takes precedence over pUrl, so the url becomes the market url built from
		// that package.
		if (pPackageName != null) {
			item.url = AdManager.getMarketUrl(pPackageName);
		} else {
			item.url = pUrl;
		}
		item.packageName = pPackageName;
		item.link = pLink;
		
		return item;
	}
}
