/*
 * Supplies smoke particles to EntityPoolManager's smoke pool, building a new one only when the
 * libGDX Pool has no freed particle to hand back.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class SmokeParticlePool extends Pool<Particle> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    SmokeParticlePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected Particle newObject() {
        return create();
    }

    protected Particle create() {
        Particle p = new Particle(TextureLoader.getRegion("particles_smoke.png"),
                RGame.vbo);
        // The TYPE_SMOKE tag sends released particles back to this pool; the manager stops handing
        // out smoke once 150 are live.
        p.setType(EntityPoolManager.TYPE_SMOKE);
        parentEntity.attachChild(p);
        return p;
    }
}
