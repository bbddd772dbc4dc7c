package com.belvolix.game.fw.util;

/**
 * Holds one time or count value, e.g. the value a counter currently shows.
 */
public class TimeTracker {

	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
