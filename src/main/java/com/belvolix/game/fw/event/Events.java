package com.belvolix.game.fw.event;

import java.util.ArrayList;

/**
 * A static event bus keyed by int id: sendEvent passes the id to every registered listener, in
 * the order they were added. With no listener an event is dropped.
 */
public class Events {

	/** Receives every event sent. */
	public interface Listener {
		void onEvent(int id);
	}

	private static final ArrayList<Listener> listeners = new ArrayList<Listener>();

	private Events() {
	}

	public static void addListener(Listener listener) {
		listeners.add(listener);
	}

	public static void sendEvent(int id) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onEvent(id);
		}
	}
}
