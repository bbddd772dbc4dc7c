/*
 * Wraps a libGDX Pool and keeps a list of the objects handed out, so they can be freed one at a
 * time or all at once. setPool must be called before obtain.
 */
package com.game.ahigo.adventure.support;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class ActivePool<T> {
	private Pool<T> pool;
	private Array<T> active;
	
	public ActivePool() {
		active = new Array<T>();
	}
	
	public Array<T> getActive() {return active;}
	
	public void setPool(Pool<T> source) {
		this.pool = source;
	}
	
	public T obtain() {
		T o = pool.obtain();
		active.add(o);
		return o;
	}
	
	/**
	 * Frees the entity only if it is found in the active list by identity, so a second release of
	 * the same object does not free it twice.
	 */
	public void release(T entity) {
		if (active.removeValue(entity, true)) {
			pool.free(entity);
		}
	}
	
	public void releaseAll() {
		for (int i = 0; i < active.size; i++) {
			pool.free(active.get(i));
		}
		active.clear();
	}
	
}
