package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.GridList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Grid list that passes each tapped item on to the scene's handleItemTouch. Drags settle on whole
 * rows, unless an item is taller than the list, which then scrolls freely.
 */
class ItemGrid<T extends RectangularShape> extends GridList<T> {
	final BaseListScene scene;
	private final float listHeight;

	ItemGrid(BaseListScene scene, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pWidth, pHeight, pVertexBufferObjectManager);
		this.scene = scene;
		listHeight = pHeight;
	}

	@Override
	public void configure() {
		// Two columns and one visible row, scrolling up and down, with 5 horizontal and 6 vertical
		// spacing.
		direction = TOP;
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
		if (entity.getHeight() > listHeight) {
			visibleRows = 0;
		}
	}

	@Override
	protected void onItemTouched(float x, float y, int index, T entity) {
		super.onItemTouched(x, y, index, entity);
		// The touch comes in the list's coordinates and goes on in the scene's; the list is not
		// scaled, so the two differ by the list's offset.
		float[] origin = convertSceneToLocalCoordinates(0, 0);
		scene.handleItemTouch(x - origin[0], y - origin[1], index, entity);
	}
}
