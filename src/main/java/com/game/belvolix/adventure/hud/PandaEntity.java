/*
 * Draws an animated panda through a SceneLayer holding a front running animation and, once a suit
 * is applied, a back layer with the suit's animation. onManagedUpdate advances the layer each
 * frame, and onManagedDraw draws it with alpha blending at the entity's translation. applySuit
 * loads the suit animation, matches the layers to the first PandaRender frame and plays the front
 * layer's start animation.
 */
package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.AnimatedSprite2;
import com.belvolix.game.fw.sprite.TextureAtlas;
import com.belvolix.game.fw.util.AnimationLoader;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.item.TimedItem;
import com.game.belvolix.adventure.layer.PandaRender;
import com.game.belvolix.adventure.graphics.SceneLayer;
import com.game.belvolix.adventure.support.SpriteMatcher;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

import javax.microedition.khronos.opengles.GL10;

public class PandaEntity extends Entity {

    private static final String GAME_TAG = "Belvolix_Adventure";
    private static final int ANIM_NONE = 0;
    private static final String ANIM_START = "start";
	 private SceneLayer animator = new SceneLayer();

	public PandaEntity() {
		// The front sprite's atlas is built from the first region of p_panda0; the suit sprite
		// shares it.
		TextureAtlas atlas = new TextureAtlas(null, TextureLoader.getRegions("p_panda0").get(0), RGame.vbo);
		AnimatedSprite2 sprite = new AnimatedSprite2(atlas);
        sprite.setAnimation(AnimationLoader.load("anim/panda_run.json"), null);
        animator.setFrontLayer(sprite);
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        // Only the translation is applied inside the pushed matrix, and the pop restores the
        // matrix for the next entity; blending is enabled only around this draw.
        pGLState.pushModelViewGLMatrix();
        {
            applyTranslation(pGLState);

            pGLState.enableBlend();
            pGLState.blendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            animator.draw(pGLState, pCamera);
            pGLState.disableBlend();
        }
        pGLState.popModelViewGLMatrix();

	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
	    super.onManagedUpdate(pSecondsElapsed);
	    try {
		animator.update(pSecondsElapsed);
		}
		catch(Exception e){}
	}
	
	public void applySuit(TimedItem item) {
        AnimatedSprite2 sprite = animator.getBackLayer();
        // The back sprite is created once, on the front layer's atlas, and later calls only give
        // it a new animation.
        if (sprite == null) {
             sprite = new AnimatedSprite2(animator.getFrontLayer().getAtlas());
        }
        sprite.setAnimation(AnimationLoader.load("anim/suit/panda_run" + item.getLabel() + ".json"), null);
        animator.setBackLayer(sprite);
        SpriteMatcher.select(animator, PandaRender.frameNames[0]);
        try{
            animator.getFrontLayer().play(ANIM_START);
        }
        catch(Exception e) {
           Logger.error(e.getMessage());
        }
    }
	
}
