/*
 * When the rate-us button is clicked, opens the URL of the rate offer from the shared offer list
 * through the game activity context.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.shop.OfferList;

class RateUsListener implements ButtonListener {
	final SettingsScene2 scene;

	RateUsListener(SettingsScene2 scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(Button button) {
		RGame.getContext().gotoLink(GameData.getInstance().getOffers().getOffer(OfferList.ID_RATE).getUrl());
	}
}
