package com.belvolix.game.fw.ui;

import com.badlogic.gdx.utils.Array;

import org.andengine.entity.shape.RectangularShape;

/**
 * Makes and fills the item shapes of a GridList. The list asks for getCount() items when it is
 * built; shapes made for an earlier build are kept and bound again.
 */
public abstract class ItemAdapter<T extends RectangularShape> {
	private final Array<T> items = new Array<T>();
	private int count;

	/** A new, empty item shape. */
	protected abstract T createShape();

	/** Fills shape with the data of item index. */
	protected abstract void bindShape(T shape, int index);

	/** Sets how many items the next build lays out. */
	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	/** The shape of item index, as of the last build. */
	public T getItem(int index) {
		return items.get(index);
	}

	/** The shapes of the last build, in index order. */
	public Array<T> getItems() {
		return items;
	}

	/** Makes the shapes match the count, creating missing ones and detaching extra ones, then binds each. */
	void fill() {
		while (items.size > count) {
			items.pop().detachSelf();
		}
		while (items.size < count) {
			items.add(createShape());
		}
		for (int i = 0; i < count; i++) {
			bindShape(items.get(i), i);
		}
	}
}
