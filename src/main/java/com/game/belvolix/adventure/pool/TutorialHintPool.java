/*
 * Pool that makes tutorial hint sprites on demand. Each new sprite starts with the tut_0.png
 * region, is attached to the host once and stays hidden until the manager shows it with its own
 * region.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.IEntity;

/*package*/ class TutorialHintPool extends Pool<BaseSprite> {

    final TutorialHintManager hintManager;
    private final IEntity host;

    /*package*/ TutorialHintPool(TutorialHintManager hintManager, IEntity host) {
        this.hintManager = hintManager;
        this.host = host;
    }

    @Override
    protected BaseSprite newObject() {
        return createHint();
    }

    protected BaseSprite createHint() {
        BaseSprite sprite = new BaseSprite(TextureLoader.getRegion("tut_0.png"), RGame.vbo);
        this.host.attachChild(sprite);
        sprite.setVisible(false);
        return sprite;
    }
}
