package com.game.ahigo.adventure.layer;

import com.belvolix.game.fw.activity.RGame;
import com.game.belvolix.adventure.support.BatchSpriteGroup;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Debug quad for one hit box. GameScene moves, sizes and tints it for each actor in turn and adds
 * it to the open batch, so one sprite draws every box.
 */
public class HitboxSprite extends Sprite {

	public HitboxSprite(ITextureRegion region) {
		super(0, 0, region, RGame.vbo);
	}

	/**
	 * Adds the quad, as it is now, to the batch; needs the batch's startDrawing first.
	 */
	public void draw(BatchSpriteGroup batch) {
		batch.drawSprite(this);
	}
}
