/*
 * Adapter for the friends list that hands row creation and binding to FriendsPanel; the cast in
 * bindShape holds because createShape builds its rows through obtainRow.
 */
package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.ui.ItemAdapter;
import com.game.ahigo.adventure.ui.list.PlayerEntry;

import org.andengine.entity.shape.RectangularShape;

class FriendsListAdapter extends ItemAdapter {
	final FriendsPanel owner;

	FriendsListAdapter(FriendsPanel p) {
		owner = p;
	}

	@Override
	protected void bindShape(RectangularShape shape, int index) {
		bindRow((PlayerEntry) shape, index);
	}

	@Override
	protected RectangularShape createShape() {
		return newRow();
	}

	protected PlayerEntry newRow() {
		return owner.obtainRow();
	}

	protected void bindRow(PlayerEntry item, int index) {
		owner.bindRow(item, index);
	}
}
