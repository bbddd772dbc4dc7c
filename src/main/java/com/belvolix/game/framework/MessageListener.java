/*
 * Callback pair for an operation that ends in either a resource string or a failure message.
 */
package com.belvolix.game.framework;

public interface MessageListener {

	void onSuccess(String resource);
	void onFailure(String message);
	
}
