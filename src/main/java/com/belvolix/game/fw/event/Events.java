package com.belvolix.game.fw.event;

import com.belvolix.game.fw.util.Logger;

/**
 * The game's event bus, keyed by int id. Nothing in the game subscribes to an event, so a sent
 * event is only logged.
 */
public class Events {

	private Events() {
	}

	public static void sendEvent(int id) {
		Logger.debug("Events::sendEvent() ", id);
	}
}
