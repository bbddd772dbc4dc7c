/*
 * Select button handler: if the shown costume is locked and the clock is stale, it only redraws
 * the buttons. Otherwise it claims the costume, makes it the selected outfit and redraws.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.game.ahigo.adventure.data.shop.GameData;

class SelectClickListener implements Button.ButtonListener {
	final ShopItemScene owner;
	SelectClickListener(ShopItemScene owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(Button instance) {
		if (owner.currentCostume != null) {
			if (owner.currentCostume.isLocked() && owner.timeStale) {
				owner.refreshButtons(owner.currentCostume);
			} else {
				owner.currentCostume.claim();
				GameData.getInstance().getOutfits()
						.setSelectedId(owner.currentCostume.getId());
				owner.refreshButtons(owner.currentCostume);
			}
		}
	}
}
