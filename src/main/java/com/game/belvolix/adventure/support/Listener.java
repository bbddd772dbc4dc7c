/*
 * Callback pair reporting whether an operation succeeded or failed.
 */
package com.game.belvolix.adventure.support;

public interface Listener {
	void onSuccess();
	void onFailure();
}
