/*
 * Gives a springboard a child sprite, loaded from the def's sprite name plus "_up.png", for its
 * animations. A hit with a player runs a quarter-second ease-out rebound: the sprite moves from 15
 * to 0 and scales from 1.25 by 0.75 to normal, while the board rises from 10 below back to its Y.
 * A hit with null squashes the sprite once into a held pose, which activate resets. It starts
 * paused.
 */
package com.game.belvolix.adventure.objects;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.BaseActor;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class SpringBoard extends TexturedEntity {
	/**
	 * Created on the first applyDef that loads a region, then only retextured; every method checks
	 * it for null.
	 */
	private BaseSprite sprite;
	/**
	 * Stops repeated null hits from pushing the board down a further 7 each time.
	 */
	private boolean squashed = false;

	public SpringBoard() {
		setPaused(true);
	}

	@Override
	public void activate() {
		super.activate();
		if (sprite != null) {
			sprite.setScale(1);
			sprite.setY(0);
		}
		squashed = false;
	}

	@Override
	public void onHit(BaseActor player) {
		if (sprite != null) {
			if (player != null) {
				// Clearing first stops an unfinished rebound from fighting the new one.
				sprite.clearEntityModifiers();
				clearEntityModifiers();
				sprite.setScaleCenter(sprite.getWidth() * .5f,
						sprite.getHeight() * .5f);
				sprite.setScale(1);
				sprite.setY(0);
				sprite.registerEntityModifier(new MoveYModifier(0.25f, 15, 0,
						EaseQuadOut.getInstance()));
				sprite.registerEntityModifier(new ScaleModifier(0.25f, 1.25f,
						1, 0.75f, 1, EaseQuadOut.getInstance()));
				// Targets the current Y, so an earlier squash's extra 7 remains.
				registerEntityModifier(new MoveYModifier(0.25f, getY() + 10,
						getY(), EaseQuadOut.getInstance()));
			} else if (!squashed) {
				sprite.clearEntityModifiers();
				clearEntityModifiers();
				sprite.setScaleCenter(sprite.getWidth() * .5f,
						sprite.getHeight() * .5f);
				sprite.setScale(1f);
				sprite.setY(0);
				sprite.setY(15);
				sprite.setScale(1.3f, 0.7f);
				setY(getY() + 7);
				squashed = true;
			}
		}
	}

	@Override
	protected void applyDef(ObjectDef def) {
		super.applyDef(def);
		ITextureRegion region = TextureLoader.load(def.getSpriteName()
				+ "_up.png");
		if (region != null) {
			if (sprite == null) {
				sprite = new BaseSprite(region, RGame.vbo);
				attachChild(sprite);
			} else {
				sprite.setRegion(region);
			}
			sprite.setBlendingEnabled(false);
		}
	}

}
