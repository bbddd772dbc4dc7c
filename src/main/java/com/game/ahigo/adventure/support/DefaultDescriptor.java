/*
 * An Item that carries only its id: it has no label and nothing to save, so serialize returns null
 * and the setters ignore their input.
 */
package com.game.ahigo.adventure.support;

import com.game.ahigo.adventure.data.core.Item;

public class DefaultDescriptor extends Item {

	public DefaultDescriptor(int defaultId) {
		super(defaultId);
	}

	public String getLabel() {
		return null;
	}

	public void setLabel(String label) {
	}

	/** Nothing is saved. */
	@Override
	public String serialize() {
		return null;
	}

	@Override
	public void deserialize(String saved) {
	}
	
}
