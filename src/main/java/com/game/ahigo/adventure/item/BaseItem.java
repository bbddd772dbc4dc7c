package com.game.ahigo.adventure.item;

import com.game.ahigo.adventure.data.core.Item;

public abstract class BaseItem extends Item {
	private String key;
	private String name;
	protected String link;
	protected String fallbackLink;
	
	protected BaseItem(int pId) {
		super(pId);
	}
	
	public BaseItem setKey(String pKey) {
		key = pKey;
		return this;
	}
	
	public String getKey() {
		return key;
	}
	
	public BaseItem setName(String pName) {
		name = pName;
		return this;
	}
	
	public String getName() {
		return name;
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
