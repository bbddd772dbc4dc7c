/*
 * Supplies yellow particles to EntityPoolManager's yellow pool, building a new one only when the
 * libGDX Pool has no freed particle to hand back.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class YellowParticlePool extends Pool<Particle> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    YellowParticlePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected Particle newObject() {
        return create();
    }

    protected Particle create() {
        Particle p = new Particle(TextureLoader.getRegion("particles_yellow.png"),
                RGame.vbo);
        // The TYPE_YELLOW tag sends released particles back to this pool; spawnParticle refuses
        // TYPE_YELLOW requests once 80 are live.
        p.setType(EntityPoolManager.TYPE_YELLOW);
        parentEntity.attachChild(p);
        return p;
    }
}
