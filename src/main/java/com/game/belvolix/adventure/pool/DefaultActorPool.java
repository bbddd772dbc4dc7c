/*
 * Pool that grows by wrapping the bush texture from the TextureCache singleton in a new
 * TextureActor. The cache must therefore be ready before any obtain that has to create an object.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.panda.TextureActor;
import com.game.belvolix.adventure.graphics.GameTexture;
import com.game.belvolix.adventure.support.TextureCache;

class DefaultActorPool extends Pool<Actor> {

    @Override
    protected Actor newObject() {
        return createActor();
    }

    protected Actor createActor() {
        GameTexture texture = TextureCache.getInstance().getBush();
        return new TextureActor(texture);
    }
}
