/*
 * Supplies grass particles to EntityPoolManager's grass pool: the libGDX Pool calls newObject only
 * when no freed particle is waiting, so each particle is built here once.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class GrassParticlePool extends Pool<Particle> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    GrassParticlePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected Particle newObject() {
        return create();
    }

    protected Particle create() {
        Particle p = new Particle(TextureLoader.getRegion("grass2.png"), RGame.vbo);
        // The TYPE_GRASS tag lets releaseParticle route the particle back to this pool; it stays
        // attached to the primary parent across reuse.
        p.setType(EntityPoolManager.TYPE_GRASS);
        parentEntity.attachChild(p);
        return p;
    }
}
