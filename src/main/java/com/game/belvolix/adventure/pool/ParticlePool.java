/*
 * Pool that creates a new ScoreBoard whenever it has none free. It only stores the reference to
 * its ParticlePoolManager.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.ahigo.adventure.actor.ScoreBoard;

/*package*/ class ParticlePool extends Pool<ScoreBoard> {

    final ParticlePoolManager manager;

    /*package*/ ParticlePool(ParticlePoolManager manager) {
        this.manager = manager;
    }

    @Override
    protected ScoreBoard newObject() {
        return createParticle();
    }

    protected ScoreBoard createParticle() {
        return new ScoreBoard();
    }
}
