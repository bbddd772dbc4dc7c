package com.belvolix.game.fw.stage;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Sequential value buffer for saving quest state. Values are read back with get() in the order
 * they were put. toString() writes the values as one line of text and read(String) fills the
 * buffer from such a line, keeping each value's type (Integer, Long or String). Buffers are
 * pooled: take one with obtain() and hand it back with free().
 */
public class StateBuffer implements Pool.Poolable {
	private static final char SEPARATOR = ';';

	private static final Pool<StateBuffer> POOL = new Pool<StateBuffer>() {
		@Override
		protected StateBuffer newObject() {
			return new StateBuffer();
		}
	};

	private final Array<Object> values = new Array<Object>();
	private int position;

	public static StateBuffer obtain() {
		return POOL.obtain();
	}

	/**
	 * Empties the buffer and returns it to the pool.
	 */
	public static void free(StateBuffer state) {
		POOL.free(state);
	}

	public void put(Object value) {
		values.add(value);
	}

	/**
	 * Returns the next value, typed by the target it is assigned to (an Integer put is read back
	 * into an int, a Long into a long).
	 */
	@SuppressWarnings("unchecked")
	public <T> T get() {
		return (T) values.get(position++);
	}

	/**
	 * Replaces the contents with the values written in text by toString().
	 */
	public void read(String text) {
		reset();
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(SEPARATOR, start);
			if (end < 0)
				end = text.length();
			char type = text.charAt(start);
			String value = text.substring(start + 1, end);
			if (type == 'i')
				values.add(Integer.valueOf(value));
			else if (type == 'l')
				values.add(Long.valueOf(value));
			else
				values.add(value);
			start = end + 1;
		}
	}

	/**
	 * Each value as a type letter (i, l or s) followed by the value, separated by ';'. Strings
	 * must not contain ';'.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < values.size; i++) {
			Object value = values.get(i);
			if (i > 0)
				text.append(SEPARATOR);
			text.append(value instanceof Integer ? 'i' : value instanceof Long ? 'l' : 's').append(value);
		}
		return text.toString();
	}

	@Override
	public void reset() {
		values.clear();
		position = 0;
	}
}
