package com.game.ahigo.adventure.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

import com.game.ahigo.adventure.ui.list.ItemPanel;

public class ScrollScene extends BaseListScene<ItemPanel> implements
		ItemPanel.LayoutListener {

	private float savedY;
	private float scrollOffset;

	public ScrollScene(Camera camera) {
		super(11, camera);
	}
	
	public ScrollScene scrollToStart() {
		// Applied only on the next show, which then clears it.
		scrollOffset = adapter.getItem(0).getItemYOffset();
		return this;
	}

	public ScrollScene scrollToEnd() {
		scrollOffset = adapter.getItem(0).getVisibleSlotY();
		return this;
	}

	@Override
	protected int itemCount() {
		return 1;
	}

	@Override
	protected ItemPanel createItem() {
		ItemPanel item = new ItemPanel();
		item.buildPanel(this);
		item.setListener(this);
		return item;
	}

	@Override
	protected void bindItem(ItemPanel item, int index) {
		// nothing to bind
	}

	@Override
	protected void handleItemTouch(float x, float y, int index, ItemPanel item) {
		// The scroll is saved before the item handles the touch. A handled touch restores it, so
		// the list does not jump.
		this.savedY = list.getScroll();
		if (item.handleTouch(x, y)) {
			list.scrollTo(savedY);
		}
	}

	@Override
	public void onLayoutChanged() {
		// The list is laid out again first, so the restore to savedY uses the new content size.
		list.build();
		list.scrollTo(savedY);
	}

	@Override
	public void show(Scene lastScene) {
		adapter.getItem(0).refresh();
		// The pending offset is applied once and then reset. Later shows start at 0 unless
		// scrollToStart or scrollToEnd is called again.
		list.scrollTo(scrollOffset);
		scrollOffset = 0;
		super.show(lastScene);
	}

	public ScrollScene resetScroll() {
		adapter.getItem(0).deselectAll();
		return this;
	}
}
