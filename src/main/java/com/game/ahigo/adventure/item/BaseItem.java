package com.game.ahigo.adventure.item;

import com.game.ahigo.adventure.data.core.Item;

public abstract class BaseItem extends Item {
	protected String link;
	protected String fallbackLink;
	
	protected BaseItem(int pId) {
		super(pId);
	}
	
	/** The key is the item's title. */
	public BaseItem setKey(String pKey) {
		setTitle(pKey);
		return this;
	}
	
	public String getKey() {
		return getTitle();
	}
	
	/** The name is the item's description. */
	public BaseItem setName(String pName) {
		setDescription(pName);
		return this;
	}
	
	public String getName() {
		return getDescription();
	}
	
	public String getLink() {
		return link;
	}
	
	/**
	 * Get fallback link, if any, or just link
	 * @return link
	 */
	public String getEffectiveLink() {
		return (fallbackLink != null) ? fallbackLink : link;
	}
}
