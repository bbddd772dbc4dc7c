/*
 * Supplies leaf particles to EntityPoolManager's leaf pool, building one only when no freed leaf
 * is available. It rotates through the leaf textures using a counter kept on the manager.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class LeafParticlePool extends Pool<Particle> {

    final EntityPoolManager manager;
    private final IEntity parentEntity;

    LeafParticlePool(EntityPoolManager manager, IEntity par) {
        this.manager = manager;
        this.parentEntity = par;

    }

    @Override
    protected Particle newObject() {
        return create();
    }

    protected Particle create() {
        // cycles through leaf0.png .. leaf2.png
        Particle p = new Particle(TextureLoader.getRegion("leaf" + (manager
                .leafCounter % 3) + ".png"), RGame.vbo);
        // Counts only newly built leaves, not reuses: the first three built get leaf0, leaf1 and
        // leaf2, and the fourth gets leaf0 again.
        manager.leafCounter++;
        p.setType(EntityPoolManager.TYPE_LEAF);
        // Attached once here; a leaf returned by a later obtain keeps both its parent and its
        // texture.
        parentEntity.attachChild(p);
        return p;
    }
}
