package com.game.belvolix.adventure;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.ahigo.adventure.support.GameSettings;

import org.andengine.util.call.Callback;

/**
 * Adds a reward to the wallet when a rewarded action completes.
 */
class ResultCallback implements Callback<Void> {
	
	final PandaRun activity;
	
	ResultCallback(PandaRun a) {
		activity = a;
	}
	
	@Override
	public void onCallback(Void pValue) {
		onResult(pValue);
	}
	
	public void onResult(Void v) {
		// Any reward level above 0 grants 200; level 0 or below grants 1000.
		final int coins;
		if (GameSettings.getInstance().getRewardLevel() > 0) {
			coins = 200;
		} else {
			coins = 1000;
		}
		GameData.getInstance().getWallet().addCoins(coins);
		// Bonuses are refreshed after the wallet changes; the reward level is raised last.
		BonusManager.refresh();
		if (GameSettings.getInstance() != null) {
			GameSettings.getInstance().raiseRewardLevel();
		}
	}

}
