package com.belvolix.game.fw.scene;

import org.andengine.engine.camera.Camera;

/**
 * A screen made to be shown over another scene with show(Scene), such as a dialog or a countdown.
 */
public class PopupScene extends BaseScreen {

	public PopupScene(int id, Camera camera) {
		super(id, camera);
	}
}
