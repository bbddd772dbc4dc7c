/*
 * Supplies red-circle particles to EntityPoolManager's red-circle pool, building a new one only
 * when the libGDX Pool has no freed particle to hand back.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class RedCircleParticlePool extends Pool<Particle> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    RedCircleParticlePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected Particle newObject() {
        return create();
    }

    protected Particle create() {
        Particle p = new Particle(TextureLoader.getRegion("particles_red_circle.png"),
                RGame.vbo);
        // The TYPE_RED_CIRCLE tag lets releaseParticle route the particle back here; it is
        // attached to the secondary parent once and keeps that parent when reused.
        p.setType(EntityPoolManager.TYPE_RED_CIRCLE);
        parentEntity.attachChild(p);
        return p;
    }
}
