/*
 * Pool that creates red particles for an EntityPoolManager, each with the same texture and type
 * and attached to the given parent entity.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class RedParticlePool extends Pool<Particle>
{
	final EntityPoolManager owner;

	private final IEntity parent;

	/**
	 * Both arguments are stored, and parent receives every particle this pool creates.
	 */
	RedParticlePool(EntityPoolManager manager, IEntity ent)
	{
		owner = manager;
		parent = ent;

	}

	@Override
	protected Particle newObject()
	{
		return createParticle();
	}

	protected Particle createParticle()
	{
		// Type 5, one texture. Each particle is attached to parent once, when it is created.
		Particle p = new Particle(TextureLoader.load("particles_red.png"), RGame.vbo);

		p.setType(EntityPoolManager.TYPE_RED);

		parent.attachChild(p);

		return p;

	}

}
