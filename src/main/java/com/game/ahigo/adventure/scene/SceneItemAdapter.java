/*
 * Adapter that hands shape creation and binding to the owning BaseListScene's createItem and
 * bindItem. The scene field is a raw type, so createShape needs an unchecked cast.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.ItemAdapter;

import org.andengine.entity.shape.RectangularShape;

class SceneItemAdapter<T extends RectangularShape> extends ItemAdapter<T> {
	final BaseListScene scene;

	SceneItemAdapter(BaseListScene scene) {
		this.scene = scene;
	}

	@Override
	protected T createShape() {
		return (T) scene.createItem();
	}

	@Override
	protected void bindShape(T entity, int index) {
		scene.bindItem(entity, index);
	}
}
