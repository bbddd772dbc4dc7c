/*
 * Singleton source of ScoreBoard objects kept in one ActivePool backed by ParticlePool. obtain
 * activates each object as it leaves the pool, and release deactivates it before returning it.
 * getObject, setObject and fill are built on those two methods and ignore their type argument.
 * accepts rejects every type. getObjects hands out the ActivePool's own active list, not a copy.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.panda.Actor;
import com.game.ahigo.adventure.actor.ScoreBoard;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.ahigo.adventure.support.ActivePool;

public class ParticlePoolManager implements ObjectSource {

    private static ParticlePoolManager instance;

    private ActivePool<ScoreBoard> pool = new ActivePool<>();

    public static void init() {
        instance = new ParticlePoolManager();
    }

    public static ParticlePoolManager getInstance() {
        return instance;
    }

    private ParticlePoolManager() {
        pool.setPool(new ParticlePool(this));
    }

    public ActivePool<ScoreBoard> getPool() {
        return pool;
    }

    @Override
    public Actor getObject(int type) {
        return obtain(type);
    }

    @Override
    public void clear() {
        // releaseAll is called directly, so objects cleared this way skip the deactivate call that
        // release performs.
        pool.releaseAll();
    }

    @Override
    public boolean accepts(ObjectType type) {
        return false;
    }

    @Override
    public Array<ScoreBoard> getObjects() {
        return getPool().getActive();
    }

    @Override
    public void setObject(int type, Actor actor) {
        // The type argument is ignored. The cast requires a ScoreBoard and throws
        // ClassCastException for any other actor.
        release((ScoreBoard) actor);
    }

    /**
     * fill(4) obtains four ScoreBoards first, then releases all four,
     * leaving them ready for reuse.
     */
    @Override
    public void fill(int count) {
        Array<Actor> actors = new Array<>();
        for (int i = 0; i < count; i++) {
            Actor obtained = obtain(0);
            actors.add(obtained);
        }

        for (int i = 0; i < actors.size; i++) {
            Actor actor = actors.get(i);
            release((ScoreBoard) actor);
        }
    }

    public ScoreBoard obtain(int type) {
        // The object is activated only after the pool returns it, so objects still sitting in the
        // pool stay inactive.
        ScoreBoard f = pool.obtain();
        f.activate();
        return f;
    }

    public void release(ScoreBoard f) {
        f.deactivate();
        pool.release(f);
    }
}
