package com.game.ahigo.adventure.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

import com.game.ahigo.adventure.ui.list.ItemPanel;

public class ScrollScene extends ListScene<ItemPanel> implements
		ItemPanel.LayoutListener {

	private float savedY;
	private float scrollOffset;

	public ScrollScene(Camera camera) {
		super(11, camera);
	}
	
	public ScrollScene scrollToStart() {
		// Stored negated and applied only on the next show, which then clears it.
		scrollOffset = -panels.getPanel(0).getStartOffset();
		return this;
	}

	public ScrollScene scrollToEnd() {
		scrollOffset = -panels.getPanel(0).getEndOffset();
		return this;
	}

	@Override
	protected int getColumnCount() {
		return 1;
	}

	@Override
	protected ItemPanel createItemShape() {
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
		// The content Y is saved before the item handles the touch. A handled touch restores it,
		// so the list does not jump.
		this.savedY = scroller.getContent().getY();
		if (item.handleTouch(x, y)) {
			scroller.scrollTo(savedY, false);
		}
	}

	@Override
	public void onLayoutChanged() {
		// Bounds are refreshed first, so the restore to savedY uses the new content size.
		scroller.updateBounds();
		scroller.scrollTo(savedY, false);
	}

	@Override
	public void show(Scene lastScene) {
		panels.getPanel(0).update();
		// The pending offset is applied once and then reset. Later shows start at 0 unless
		// scrollToStart or scrollToEnd is called again.
		scroller.scrollTo(scrollOffset, false);
		scrollOffset = 0;
		super.show(lastScene);
	}

	public ScrollScene resetScroll() {
		panels.getPanel(0).reset();
		return this;
	}
}
