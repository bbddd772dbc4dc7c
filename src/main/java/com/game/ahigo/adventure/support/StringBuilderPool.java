/*
 * A libGDX Pool whose newObject hands off to createBuilder, so a subclass can change how builders
 * are made.
 */
package com.game.ahigo.adventure.support;

import com.badlogic.gdx.utils.Pool;

class StringBuilderPool extends Pool<StringBuilder> {
	@Override
	protected StringBuilder newObject() {
		return createBuilder();
	}
	
	protected StringBuilder createBuilder() {
		return new StringBuilder();
	}
}
