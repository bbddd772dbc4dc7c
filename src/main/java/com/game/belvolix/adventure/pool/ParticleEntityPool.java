/*
 * Singleton pool of ParticleEntity objects that also tracks which ones are in use. obtain and free
 * are routed through obtainParticle and releaseParticle, so the plain Pool methods also update the
 * active list and visibility. New entities use the first region of p_particles and are attached to
 * the layer given to init. init must run before getInstance returns a pool.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.ParticleEntity;

import org.andengine.entity.IEntity;

public class ParticleEntityPool extends Pool<ParticleEntity>
{
	private static ParticleEntityPool instance;
	private IEntity parent;

	private Array<ParticleEntity> active;

	@Override
	public void free(ParticleEntity particle)
	{
		releaseParticle(particle);
	}

	@Override
	protected ParticleEntity newObject()
	{

		return createParticleEntity();
	}

	@Override
	public ParticleEntity obtain()
	{
		return obtainParticle();
	}

	private ParticleEntityPool(IEntity parent)
	{
		this.parent = parent;

		active = new Array<ParticleEntity>();
	}

	public static void init(IEntity layer)
	{
		instance = new ParticleEntityPool(layer);
	}

	public static ParticleEntityPool getInstance()
	{
		return instance;
	}

	public Array<ParticleEntity> getActive()
	{
		return active;
	}

	protected ParticleEntity createParticleEntity()
	{
		ParticleEntity particle = new ParticleEntity(TextureLoader.getRegions("p_particles").get(0), RGame.vbo);

		if (parent != null)
		{
			parent.attachChild(particle);
		}

		return particle;
	}

	/***********************************************************************
	 * 
	 * Returns a ParticleEntity instance
	 * 
	 */
	public ParticleEntity obtainParticle()
	{
		ParticleEntity p = super.obtain();

		p.setVisible(true);
		active.add(p);
		return p;
	}

	/***********************************************************************
	 * 
	 * Send this ParticleEntity to the pool
	 * 
	 */
	public void releaseParticle(ParticleEntity p)
	{
		// Allow for multiple release attempts

		p.setVisible(false);

		// Only particles still in the active list go back to the pool, so releasing one twice
		// frees it only once.
		if (active.removeValue(p, true))

		{
			// Released particles are parked off screen at (-500, -500).
			p.setPosition(-500, -500);

			super.free(p);
		}
	}

	/***********************************************************************
	 * 
	 * Free all active particles
	 */
	public void releaseAll()
	{
		ParticleEntity p;

		// Walks from the end, so each removeIndex leaves the indexes still to visit unchanged.
		int i = active.size - 1;
		while (i >= 0)
		{

			p = active.removeIndex(i);

			p.setPosition(-500, -500);

			super.free(p);

			i--;
		}
	}
}
