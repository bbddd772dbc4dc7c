/*
 * Lists the game's stacks as StatEntry rows, each bound to the StoreProduct at its index, and
 * ignores taps. Its id 18 makes TimedRewardScene use the "h_store" header, raised by 2.
 */
package com.game.ahigo.adventure.scene;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.item.StoreProduct;
import com.game.ahigo.adventure.ui.list.StatEntry;

import org.andengine.engine.camera.Camera;

public class ReviveScene2 extends BaseListScene<StatEntry> {
	
	@Override
	protected void handleItemTouch(float x, float y, int index, StatEntry item) {
	}

	@Override
	protected void bindItem(StatEntry entry, int index) {
		// Assumes each stack entry is a StoreProduct; another type throws ClassCastException.
		entry.bind((StoreProduct) GameData.getInstance().getStacks().get(index));
	}

	@Override
	protected int itemCount() {
		return GameData.getInstance().getStacks().size();
	}

	@Override
	protected StatEntry createItem() {
		StatEntry entry = StatEntry.create();
		entry.attachToScene(this);
		return entry;
	}

	public ReviveScene2(Camera camera) {
		super(18, camera);
	}
}
