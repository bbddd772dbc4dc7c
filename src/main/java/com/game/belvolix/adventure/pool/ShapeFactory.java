/*
 * Pool behind ShapeManager; each ShapeItem it creates uses the bush texture from
 * TextureCache.getInstance().
 */
package com.game.belvolix.adventure.pool;

import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.graphics.ShapeItem;
import com.game.belvolix.adventure.support.TextureCache;

class ShapeFactory extends Pool<ShapeItem>
{
	final ShapeManager manager;

	ShapeFactory(ShapeManager owner)
	{
		manager = owner;
	}

	@Override
	protected ShapeItem newObject()
	{
		return createShape();
	}

	protected ShapeItem createShape()
	{
		return new ShapeItem(TextureCache.getInstance().getBush());
	}

}
