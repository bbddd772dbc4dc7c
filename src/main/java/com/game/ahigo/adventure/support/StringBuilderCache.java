/*
 * Shares one pool of StringBuilders, created on the first obtain. obtain empties each builder
 * before returning it. release needs an earlier obtain, because the pool is still null until then.
 */
package com.game.ahigo.adventure.support;

import com.badlogic.gdx.utils.Pool;

public class StringBuilderCache {
	private static Pool<StringBuilder> pool;
	
	public static StringBuilder obtain() {
		if (pool == null) {
			pool = new StringBuilderPool();
		}
		StringBuilder sb = pool.obtain();
		sb.setLength(0);
		return sb;
	}
	
	public static void release(StringBuilder builder) {
		pool.free(builder);
	}
}
