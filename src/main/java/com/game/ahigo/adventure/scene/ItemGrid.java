package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.GridList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Grid list that passes each laid-out item on to the scene's placeItem.
 */
class ItemGrid<T extends RectangularShape> extends GridList<T> {
	final BaseListScene scene;

	ItemGrid(BaseListScene scene, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pWidth, pHeight, pVertexBufferObjectManager);
		this.scene = scene;
	}

	@Override
	public void configure() {
		// Two columns and one visible row, with 5 horizontal and 6 vertical spacing.
		maxColumns = 2;
		paddingLeft = 0;
		paddingTop = 0;
		paddingBottom = paddingTop;
		spacingX = 5;
		spacingY = 6;
		visibleRows = 1;
		scrollSpeed = 1;
	}

	@Override
	protected void onItemAdded(float x, float y, int index, T entity) {
		super.onItemAdded(x, y, index, entity);
		scene.placeItem(x, y, index, entity);
	}
}
