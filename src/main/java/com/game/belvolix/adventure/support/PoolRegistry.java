/*
 * Keeps one object Pool per integer type so callers can obtain and release objects by type.
 */
package com.game.belvolix.adventure.support;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Pool;

public class PoolRegistry<T> {
	private final SparseArray<Pool<T>> pools;

	public PoolRegistry() {
		pools = new SparseArray<Pool<T>>();
	}

	public void register(int type, Pool<T> pool) {
		pools.put(type, pool);
	}

	/**
	 * An unregistered type yields null rather than a new object.
	 */
	public T obtain(int type) {
		Pool<T> pool = pools.get(type);
		return (pool == null) ? null : pool.obtain();
	}

	public void release(int type, T item) {
		Pool<T> pool = pools.get(type);
		if (pool != null) {
			pool.free(item);
		}
	}

	/**
	 * Empties every pool but keeps the registrations.
	 */
	public void clear() {
		Pool<T> pool;
		for (int i = 0; i < pools.size(); i++) {
			pool = pools.get(pools.keyAt(i));
			pool.clear();
		}
	}
}
