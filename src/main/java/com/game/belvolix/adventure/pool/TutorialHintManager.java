/*
 * Singleton that shows tutorial hint sprites taken from a TutorialHintPool attached to the host
 * entity. showHint takes a sprite, sets its texture region from the given path, makes it visible
 * and updating, and records it. hideHint returns the sprite to the pool, hides it, stops its
 * updates and drops it from the record.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.IEntity;

public class TutorialHintManager {

    private static TutorialHintManager instance;


    private Pool<BaseSprite> pool;
    private Array<BaseSprite> shown;

    public TutorialHintManager(IEntity host) {
        pool = new TutorialHintPool(this, host);
    }

    public static void init(IEntity host) {
        instance = new TutorialHintManager(host);
    }

    public static TutorialHintManager getInstance() {
        return instance;
    }

    private BaseSprite showHint(String resPath) {
        BaseSprite sprite = pool.obtain();
        sprite.setRegion(TextureLoader.getRegion(resPath));
        sprite.setVisible(true);
        sprite.setIgnoreUpdate(false);

        shown.add(sprite);
        return sprite;
    }

    private void hideHint(BaseSprite sprite) {
        pool.free(sprite);
        sprite.setVisible(false);
        sprite.setIgnoreUpdate(true);

        shown.removeValue(sprite, false);
    }
}
