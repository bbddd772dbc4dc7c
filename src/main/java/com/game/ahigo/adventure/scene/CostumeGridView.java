/*
 * Shows the outfit icons in a grid and opens the touched one in the owning shop scene. configure()
 * removes all padding, puts 5 px between columns and draws the selected cell at 1.2 times its
 * size.
 */
package com.game.ahigo.adventure.scene;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.game.ahigo.adventure.item.TimedItem;
import com.game.ahigo.adventure.data.shop.GameData;
import com.belvolix.game.fw.ui.GridList;
import com.game.ahigo.adventure.ui.list.ItemIcon;

class CostumeGridView extends GridList<ItemIcon> {

	final ShopItemScene owner;
	CostumeGridView(ShopItemScene owner, float width, float height,
			VertexBufferObjectManager vboManager) {
		super(width, height, vboManager);
		this.owner = owner;
	}

	@Override
	public void configure() {
		paddingLeft = 0;
		paddingTop = 0;
		paddingRight = 0;
		paddingBottom = 0;
		spacingX = 5;
		spacingY = 0;
		selectedScale = 1.2f;
		firstIndex = 0;
	}

	@Override
	protected void onItemTouched(float touchX, float touchY, int index,
			ItemIcon item) {
		// The touched index is used directly as a position in the outfits item list, which is the
		// same list the item factory reads when it binds cells.
		super.onItemTouched(touchX, touchY, index, item);
		owner.showCostume((TimedItem) GameData.getInstance()
				.getOutfits().getItems().get(index));
	}

}
