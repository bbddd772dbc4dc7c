/*
 * Pool that creates a plain TexturedEntity whenever it is empty, for ProjectileManager.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects.TexturedEntity;

class ProjectilePool extends Pool<TexturedEntity>{

	@Override
	protected TexturedEntity newObject()
	{
		return createProjectile();
	}

	protected TexturedEntity createProjectile()
	{
		return new TexturedEntity();
	}
	

}
