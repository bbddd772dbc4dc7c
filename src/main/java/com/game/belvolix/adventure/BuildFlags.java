/*
 * Holds one compile-time flag, DEBUG, fixed to true.
 */
package com.game.belvolix.adventure;

public final class BuildFlags {
	public static final boolean DEBUG = true;
}
