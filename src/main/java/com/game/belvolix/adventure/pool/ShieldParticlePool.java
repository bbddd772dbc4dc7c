/*
 * Supplies blue shield particles to EntityPoolManager's shield pool, building a new one only when
 * the libGDX Pool has no freed particle to hand back.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class ShieldParticlePool extends Pool<Particle> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    ShieldParticlePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected Particle newObject() {
        return create();
    }

    protected Particle create() {
        Particle p = new Particle(TextureLoader.getRegion("particles_shield_blue.png"),
                RGame.vbo);
        // The TYPE_SHIELD tag lets releaseParticle route the particle back here; it is attached to
        // the secondary parent once and keeps that parent when reused.
        p.setType(EntityPoolManager.TYPE_SHIELD);
        parentEntity.attachChild(p);
        return p;
    }
}
