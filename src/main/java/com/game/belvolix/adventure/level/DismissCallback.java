/*
 * Listener that disables the GameFlags it was built with each time its event fires.
 */
package com.game.belvolix.adventure.level;

import com.belvolix.game.fw.stage.StageManager;
import com.game.belvolix.adventure.scene.GameFlags;

class DismissCallback implements GameFlags.Listener {

	final StageManager outer;

	DismissCallback(StageManager outer, GameFlags target) {
		this.outer = outer;
		this.target = target;
	}

	private final GameFlags target;

	@Override
	public void onEvent() {
		target.setEnabled(false);
	}
	
}
