/*
 * Host contract exposing one of three states, a release step, a market link and an ActionCallback.
 */
package com.belvolix.game.framework;

public interface GameHost {

	int STATE_IDLE = 0;
	int STATE_ACTIVE = 1;
	int STATE_DONE = 2;	
	
	int getState();
	void release();
	String getMarketLink();
	ActionCallback getListener();
	
}
