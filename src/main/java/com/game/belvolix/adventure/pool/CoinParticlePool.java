/*
 * Supplies coin-circle particles to EntityPoolManager's coin pool: the libGDX Pool calls newObject
 * only when it has no freed particle to hand back, so each particle is built here once.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class CoinParticlePool extends Pool<Particle> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    CoinParticlePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected Particle newObject() {
        return create();
    }

    protected Particle create() {
        Particle p = new Particle(TextureLoader.getRegion("particles_coin_circle.png"),
                RGame.vbo);
        // The TYPE_COIN tag is what releaseParticle reads to send the particle back to this pool
        // and its coin list.
        p.setType(EntityPoolManager.TYPE_COIN);
        // Attached to the secondary parent once, at creation; reuse later keeps the same parent.
        parentEntity.attachChild(p);
        return p;
    }
}
