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
		// Opens the link of the offer at index 1, so the offer list must hold at least two
		// entries.
		RGame.getContext().gotoLink(GameData.getInstance().getOffers().get(1).getLink());
	}

}
