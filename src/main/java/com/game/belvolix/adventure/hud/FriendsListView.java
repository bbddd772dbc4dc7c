package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.list.ListView;
import com.game.ahigo.adventure.ui.list.PlayerEntry;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Single-column list view used by FriendsPanel.
 */
class FriendsListView extends ListView<PlayerEntry> {
	final FriendsPanel owner;

	FriendsListView(FriendsPanel p, float width, float height, VertexBufferObjectManager vbo) {
		super(width, height, vbo);
		owner = p;
	}

	@Override
	public void setupDefaults() {
		direction = 2;
		growth = 0;
		horizontalAlign = 0;
		itemHorizontalAlign = horizontalAlign;
		verticalAlign = 2;
		itemVerticalAlign = 3;

		columns = 1;
		rows = 1;
	}

	@Override
	protected void bindItem(float x, float y, int index, PlayerEntry item) {
		super.bindItem(x, y, index, item);
	}
}
