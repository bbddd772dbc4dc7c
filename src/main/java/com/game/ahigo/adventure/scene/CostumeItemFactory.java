/*
 * Adapter that makes one costume icon per grid cell and fills cell N from entry N of the outfits
 * item list; the shop scene sets the cell count to that list's size.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.ItemAdapter;
import com.game.ahigo.adventure.item.TimedItem;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.ui.list.ItemIcon;

class CostumeItemFactory extends ItemAdapter<ItemIcon> {

	final ShopItemScene owner;
	CostumeItemFactory(ShopItemScene owner) {
		this.owner = owner;
	}

	@Override
	protected ItemIcon createShape() {
		return ItemIcon.create();
	}

	@Override
	protected void bindShape(ItemIcon item, int index) {
		item.setInfo((TimedItem) GameData.getInstance().getOutfits().getItems().get(index));
	}
}
