/*
 * Counts the offers in GameData that are not done and passes that number to the screen's
 * setCardCount, which rebuilds its deck.
 */
package com.game.belvolix.adventure.scene;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.item.ActionItem;

import org.andengine.util.call.Callback;

class ChallengeCountUpdater implements Callback<Void> {
	
	final ChallengeScreen screen;
	
	ChallengeCountUpdater(ChallengeScreen instance) {
		screen = instance;
	}
	
	@Override
	public void onCallback(Void pCallbackValue) {
		updateCount(pCallbackValue);	
	}
	
	
	/**
	 * The callback value is unused; ChallengeScreen.fireCallback passes null.
	 */
	public void updateCount(Void pCallbackValue) {
		int count = GameData.getInstance().getOffers().size();
		int openCount = 0;
		ActionItem item;
		for (int i = 0; i < count; i++) {
			item = (ActionItem) GameData.getInstance().getOffers().get(i);	
			if (!item.isDone()) {
				openCount += 1;
			}
		}
		
		// update card deck
		screen.setCardCount(openCount);
	}
}
