/*
 * Pool that creates blue particles for an EntityPoolManager. Each new particle takes one of two
 * textures, picked by the owner's blueCounter.
 */
package com.game.belvolix.adventure.pool;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.Particle;

import org.andengine.entity.IEntity;

class BlueParticlePool extends Pool<Particle>
{
	final EntityPoolManager owner;

	private final IEntity parent;

	BlueParticlePool(EntityPoolManager manager, IEntity ent)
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
		Particle p = new Particle(TextureLoader.load(
				"particles_blue" + (owner.blueCounter % 2) + ".png"), RGame.vbo);

		// Incremented after the texture is loaded, so successive particles take textures 0, 1, 0,
		// 1.
		owner.blueCounter++;

		// Blue, red and grey particles use types 4, 5 and 6.
		p.setType(EntityPoolManager.TYPE_BLUE);

		// Each particle is attached to parent once, here when it is created.
		parent.attachChild(p);

		return p;

	}

}
