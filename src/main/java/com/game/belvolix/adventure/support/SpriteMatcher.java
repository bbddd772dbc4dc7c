/*
 * Fills a scene layer's sprite list with named children picked from its front and back sprite
 * sets. With no names every child of both sets is taken; otherwise each name is looked up
 * case-insensitively, first in the front set and then in the back set, and names that match
 * nothing are skipped. Two static cursors keep each set's search moving forward, so the output
 * follows the given name order. The cursors are shared static state, reset at the start of every
 * match.
 */
package com.game.belvolix.adventure.support;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.sprite.AnimatedSprite2;
import com.belvolix.game.fw.entity.NamedSprite;
import com.game.belvolix.adventure.graphics.SceneLayer;

import org.andengine.entity.sprite.Sprite;

public class SpriteMatcher {

	static class Cursor {
		private int position = 0;

		public void setPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		public void reset() {
			position = 0;
		}
	}

	private static Cursor primaryCursor = new Cursor();
	private static Cursor secondaryCursor = new Cursor();

	public static void select(SceneLayer sceneLayer,
			String[] spriteNames) {
		AnimatedSprite2 bottomSpriteSet = sceneLayer.getFrontLayer();
		AnimatedSprite2 topSpriteSet = sceneLayer.getBackLayer();
		Array<Sprite> outputSprites = sceneLayer.getSprites();
		selectFrom(bottomSpriteSet, topSpriteSet, spriteNames, outputSprites);
	}

	private static void selectFrom(AnimatedSprite2 bottomSpriteSet,
			AnimatedSprite2 topSpriteSet, String[] spriteNames,
			Array<Sprite> outputSprites) {
		Array<NamedSprite> bottomSprites = (bottomSpriteSet != null) ? bottomSpriteSet
				.getChildSprites() : null;
		Array<NamedSprite> topSprites = (topSpriteSet != null) ? topSpriteSet.getChildSprites()
				: null;
		matchSprites(bottomSprites, topSprites, spriteNames, outputSprites);
	}

	private static void matchSprites(Array<NamedSprite> bottomSprites,
			Array<NamedSprite> topSprites, String[] spriteNames,
			Array<Sprite> outputSprites) {
		Sprite sprite;

		// Cleared first, so earlier contents never survive a call.
		outputSprites.clear();

		primaryCursor.reset();
		secondaryCursor.reset();

		// Without names every sprite of both sets is taken
		if (spriteNames == null || spriteNames.length <= 0) {
			if (bottomSprites != null) {
				outputSprites.addAll(bottomSprites);
			}

			if (topSprites != null) {
				outputSprites.addAll(topSprites);
			}
			return;
		}

		for (int i = 0; i < spriteNames.length; i++) {
			// Example: names ["b","a"], front [a, x, b], back [a]: b is found at front index 2,
			// then a is not found from index 2 onwards in the front set and is taken from the back
			// set.
			sprite = findSprite(spriteNames[i], bottomSprites, primaryCursor);
			if (sprite == null) {
				sprite = findSprite(spriteNames[i], topSprites, secondaryCursor);
			}

			if (sprite != null) {
				outputSprites.add(sprite);
			}
		}
	}

	// Searches from the cursor onwards so names are matched in order
	private static Sprite findSprite(String spriteName,
			Array<NamedSprite> sprites, Cursor cursor) {
		if (sprites != null) {
			for (int i = cursor.getPosition(); i < sprites.size; i++) {
				NamedSprite sprite = sprites.get(i);
				if (sprite.getName().equalsIgnoreCase(spriteName)) {
					// The cursor stays on the match rather than past it, so a repeated name
					// matches the same sprite again.
					cursor.setPosition(i);
					return sprite;
				}
			}
		}
		return null;
	}

}
