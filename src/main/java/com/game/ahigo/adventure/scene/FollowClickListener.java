package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.game.ahigo.adventure.data.shop.GameData;

class FollowClickListener implements Button.ButtonListener {

	final CreditsScene owner;
	FollowClickListener(CreditsScene owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(Button instance) {
		// Opens the page of offer 1, the Facebook offer.
		RGame.getContext().gotoLink(GameData.getInstance().getOffers().getOffer(1).getUrl());
	}

}
