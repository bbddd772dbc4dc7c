/*
 * Pool that creates a plain TexturedEntity whenever it is empty, for BulletManager.
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects.TexturedEntity;

class BulletPool extends Pool<TexturedEntity>
{

	@Override
	protected TexturedEntity newObject()
	{
		return createBullet();
	}

	protected TexturedEntity createBullet()
	{
		return new TexturedEntity();
	}

}
