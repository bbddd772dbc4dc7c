/*
 * Configures the friends panel's GridList with one column and one row, direction TOP and growth
 * LEFT, aligning the list left and top and each item left and bottom; onItemAdded only defers to
 * the base class.
 */
package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.ui.GridList;
import com.game.ahigo.adventure.ui.list.PlayerEntry;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FriendsListView extends GridList<PlayerEntry> {
	final FriendsPanel owner;

	FriendsListView(FriendsPanel p, float width, float height, VertexBufferObjectManager vbo) {
		super(width, height, vbo);
		owner = p;
	}

	@Override
	public void configure() {
		direction = TOP;
		growth = LEFT;
		horizontalAlign = LEFT;
		itemHorizontalAlign = horizontalAlign;
		verticalAlign = TOP;
		itemVerticalAlign = BOTTOM;

		columns = 1;
		rows = 1;
	}

	@Override
	protected void onItemAdded(float x, float y, int index, PlayerEntry item) {
		super.onItemAdded(x, y, index, item);
	}
}
