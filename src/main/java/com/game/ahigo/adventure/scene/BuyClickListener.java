package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.game.ahigo.adventure.data.shop.GameData;

class BuyClickListener implements Button.ButtonListener {
	final ShopItemScene owner;
	BuyClickListener(ShopItemScene owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(Button instance) {
		if (owner.currentCostume != null) {
			// tryBuy() is only tried for a positive price. A successful buy also selects the costume.
			if (owner.currentCostume.getCount() > 0 && owner.currentCostume.tryBuy()) {
				GameData.getInstance().getOutfits()
						.setSelectedId(owner.currentCostume.getId());
				owner.refreshButtons(owner.currentCostume);
			}
		}
	}
}
