/*
 * A contract for objects on a drawing layer: a layer number, a region from an object definition,
 * and an attached entity.
 */
package com.game.belvolix.adventure.layer;

import com.game.belvolix.adventure.objects2.ObjectDef;

import org.andengine.entity.IEntity;

public interface Layered {

	int getLayer();

	void setLayer(int layer);

	void setRegion(ObjectDef definition);

	void setEntity(IEntity body);

}
