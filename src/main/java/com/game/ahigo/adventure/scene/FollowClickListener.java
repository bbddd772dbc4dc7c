/*
 * Button handler that opens, through the game context, the URL of the offer stored under the
 * social-page id in the game's offer list.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.shop.OfferList;

class FollowClickListener implements Button.ButtonListener {

	final CreditsScene owner;
	FollowClickListener(CreditsScene owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(Button instance) {
		RGame.getContext().gotoLink(GameData.getInstance().getOffers().getOffer(OfferList.ID_FACEBOOK).getUrl());
	}

}
