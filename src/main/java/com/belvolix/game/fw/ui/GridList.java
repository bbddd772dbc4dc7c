package com.belvolix.game.fw.ui;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.entity.ClipArea;
import com.belvolix.game.fw.sprite.BaseSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A width x height window onto the item shapes an ItemAdapter makes. build() lays them out in
 * cells the size of the largest item, line after line along the scroll direction, inside a clip
 * of the window. A drag along that direction scrolls them; a tap selects the item under it and
 * calls onItemTouched. Subclasses set the protected layout fields in configure(), which the
 * constructor calls.
 */
public class GridList<T extends RectangularShape> extends Entity implements ITouchArea {
	/** Sides, for direction, growth and the alignments. */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOP = 2;
	public static final int BOTTOM = 3;
	public static final int CENTER = 4;

	/** A touch that moves further than this is a drag, not a tap. */
	private static final float TAP_SLOP = 10;
	/** Seconds a tapped item takes to grow to selectedScale. */
	private static final float SELECT_TIME = 0.15f;

	/**
	 * Side of the first item along the scroll direction: LEFT or RIGHT scroll sideways, TOP or
	 * BOTTOM up and down. -1 scrolls along the longer side of the window.
	 */
	protected int direction = -1;
	/** Side of the first line across the scroll direction; RIGHT or BOTTOM mirror the lines. */
	protected int growth = -1;
	/** Items per row when scrolling up and down; 0 fits as many as the width takes. */
	protected int columns;
	/** Items per column when scrolling sideways; 0 fits as many as the height takes. */
	protected int rows;
	/** When above 0, the most columns fitted when columns is 0. */
	protected int maxColumns;
	/** When above 0, a drag settles on a multiple of this many lines. */
	protected int visibleRows;
	/** Scroll distance per pixel dragged. */
	protected float scrollSpeed = 1;
	protected float paddingLeft;
	protected float paddingTop;
	protected float paddingRight;
	protected float paddingBottom;
	/** Gaps between cells. */
	protected float spacingX;
	protected float spacingY;
	/** Where the items sit in the window when they take less room than it. */
	protected int horizontalAlign = LEFT;
	protected int verticalAlign = TOP;
	/** Where each item sits in its cell. */
	protected int itemHorizontalAlign = CENTER;
	protected int itemVerticalAlign = CENTER;
	/** Scale of the selected item. */
	protected float selectedScale = 1;
	/** Item whose line build() scrolls to the start. */
	protected int firstIndex;

	protected RGame context;
	private Scene scene;
	private ItemAdapter<T> adapter;

	private final float width;
	private final float height;
	private final Entity content = new Entity();
	private float contentWidth;
	private float contentHeight;
	private boolean vertical;
	private float lineStep;
	private float scroll;
	private float maxScroll;
	private int selected = -1;

	private boolean pressed;
	private boolean dragged;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;

	/** A list showing a width x height window; vbo is not needed by the list itself. */
	public GridList(float width, float height, VertexBufferObjectManager vbo) {
		this.width = width;
		this.height = height;
		ClipArea clip = new ClipArea(0, 0, width, height);
		clip.attachChild(content);
		attachChild(clip);
		configure();
	}

	/** Sets the layout fields; the constructor calls it. */
	public void configure() {
	}

	/** Called for each item as build() places it at x, y in the scrolled content. */
	protected void onItemAdded(float x, float y, int index, T item) {
	}

	/** Called when a tap selects item index; x, y is the touch in the list. */
	protected void onItemTouched(float x, float y, int index, T item) {
	}

	public void setAdapter(ItemAdapter<T> adapter) {
		this.adapter = adapter;
	}

	public void setContext(RGame context) {
		this.context = context;
	}

	/**
	 * Registers the list as a touch area of scene. Items that build() attaches later register
	 * their own touch areas there too.
	 */
	public void setScene(Scene scene) {
		this.scene = scene;
		scene.registerTouchArea(this);
	}

	/** (Re)makes the adapter's getCount() items and lays them out, scrolled to firstIndex. */
	public void build() {
		adapter.fill();
		Array<T> items = adapter.getItems();
		int count = items.size;

		float cellWidth = 0;
		float cellHeight = 0;
		for (int i = 0; i < count; i++) {
			cellWidth = Math.max(cellWidth, items.get(i).getWidth());
			cellHeight = Math.max(cellHeight, items.get(i).getHeight());
		}

		int dir = direction >= 0 ? direction : height > width ? TOP : LEFT;
		vertical = dir == TOP || dir == BOTTOM;
		int across;
		if (vertical) {
			across = columns > 0 ? columns : fit(width - paddingLeft - paddingRight, cellWidth, spacingX);
			if (columns <= 0 && maxColumns > 0) {
				across = Math.min(across, maxColumns);
			}
		}
		else {
			across = rows > 0 ? rows : fit(height - paddingTop - paddingBottom, cellHeight, spacingY);
		}
		int lines = (count + across - 1) / across;
		int cols = vertical ? Math.min(across, count) : lines;
		int rowCount = vertical ? lines : Math.min(across, count);
		contentWidth = paddingLeft + paddingRight + cols * cellWidth + Math.max(0, cols - 1) * spacingX;
		contentHeight = paddingTop + paddingBottom + rowCount * cellHeight + Math.max(0, rowCount - 1) * spacingY;
		lineStep = vertical ? cellHeight + spacingY : cellWidth + spacingX;
		boolean mirrorX = dir == RIGHT || growth == RIGHT;
		boolean mirrorY = dir == BOTTOM || growth == BOTTOM;

		for (int i = 0; i < count; i++) {
			T item = items.get(i);
			int line = i / across;
			int slot = i % across;
			float x = paddingLeft + (vertical ? slot : line) * (cellWidth + spacingX);
			float y = paddingTop + (vertical ? line : slot) * (cellHeight + spacingY);
			if (mirrorX) {
				x = contentWidth - x - cellWidth;
			}
			if (mirrorY) {
				y = contentHeight - y - cellHeight;
			}
			x += align(itemHorizontalAlign, cellWidth - item.getWidth());
			y += align(itemVerticalAlign, cellHeight - item.getHeight());
			item.setPosition(x, y);
			item.setScale(i == selected ? selectedScale : 1);
			if (item.getParent() != content) {
				content.attachChild(item);
				if (scene != null && item instanceof BaseSprite) {
					((BaseSprite) item).registerTouchAreas(scene);
				}
			}
			onItemAdded(x, y, i, item);
		}

		maxScroll = Math.max(0, vertical ? contentHeight - height : contentWidth - width);
		if (firstIndex < count) {
			T first = items.get(firstIndex);
			setScroll(vertical ? first.getY() - paddingTop : first.getX() - paddingLeft);
		}
		else {
			setScroll(0);
		}
	}

	/**
	 * Marks item index as selected: it takes selectedScale, growing to it when animate is set,
	 * and the previous one goes back to scale 1. The list scrolls so the item is in view; an item
	 * larger than the window keeps the scroll.
	 */
	public void select(int index, boolean animate) {
		Array<T> items = adapter.getItems();
		if (selected >= 0 && selected < items.size && selected != index) {
			items.get(selected).setScale(1);
		}
		selected = index;
		T item = items.get(index);
		if (animate) {
			item.registerEntityModifier(new ScaleModifier(SELECT_TIME, item.getScaleX(), selectedScale));
		}
		else {
			item.setScale(selectedScale);
		}

		float start = vertical ? item.getY() : item.getX();
		float end = start + (vertical ? item.getHeight() : item.getWidth());
		float view = vertical ? height : width;
		if (end - start > view) {
			return;
		}
		if (start < scroll) {
			setScroll(start);
		}
		else if (end > scroll + view) {
			setScroll(end - view);
		}
	}

	/** How far the items are scrolled along the scroll direction. */
	public float getScroll() {
		return scroll;
	}

	/** Scrolls the items to s, kept within the content. */
	public void scrollTo(float s) {
		setScroll(s);
	}

	@Override
	public boolean contains(float x, float y) {
		if (!isVisible()) {
			return false;
		}
		float[] local = convertSceneToLocalCoordinates(x, y);
		return local[0] >= 0 && local[0] <= width && local[1] >= 0 && local[1] <= height;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float x, float y) {
		if (event.isActionDown()) {
			pressed = true;
			dragged = false;
			downX = lastX = x;
			downY = lastY = y;
			return true;
		}
		if (!pressed) {
			return false;
		}
		if (event.isActionMove()) {
			if (!dragged && Math.abs(vertical ? y - downY : x - downX) > TAP_SLOP) {
				dragged = true;
			}
			if (dragged) {
				setScroll(scroll - (vertical ? y - lastY : x - lastX) * scrollSpeed);
			}
			lastX = x;
			lastY = y;
			return true;
		}
		pressed = false;
		if (dragged) {
			if (visibleRows > 0 && lineStep > 0) {
				float page = visibleRows * lineStep;
				setScroll(Math.round(scroll / page) * page);
			}
		}
		else if (event.isActionUp()) {
			tap(x, y);
		}
		return true;
	}

	/** Selects the item under x, y (in the list), if any, and reports it. */
	private void tap(float x, float y) {
		float cx = x - content.getX();
		float cy = y - content.getY();
		Array<T> items = adapter.getItems();
		for (int i = 0; i < items.size; i++) {
			T item = items.get(i);
			if (cx >= item.getX() && cx <= item.getX() + item.getWidth()
					&& cy >= item.getY() && cy <= item.getY() + item.getHeight()) {
				select(i, true);
				onItemTouched(x, y, i, item);
				return;
			}
		}
	}

	/** Scrolls to s, kept within the content, and moves the content there. */
	private void setScroll(float s) {
		scroll = Math.max(0, Math.min(s, maxScroll));
		float x = align(horizontalAlign, width - contentWidth);
		float y = align(verticalAlign, height - contentHeight);
		if (maxScroll > 0) {
			if (vertical) {
				y = -scroll;
			}
			else {
				x = -scroll;
			}
		}
		content.setPosition(x, y);
	}

	/** How many cells of size, gap apart, fit in room; at least 1. */
	private static int fit(float room, float size, float gap) {
		return size <= 0 ? 1 : Math.max(1, (int) ((room + gap) / (size + gap)));
	}

	/** Offset of something in free spare room for the given side. */
	private static float align(int side, float free) {
		if (side == RIGHT || side == BOTTOM) {
			return free;
		}
		return side == CENTER ? free * 0.5f : 0;
	}
}
