package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

import org.andengine.entity.scene.Scene;

/**
 * Forwards each click to back() on the owning scene (PurchaseScene or TimedRewardScene), so its
 * per-scene routing applies.
 */
class BackButtonListener implements Button.ButtonListener
{
	final Scene owner;
	
	/**
	 * Keeps the scene whose back() every click calls.
	 */
	BackButtonListener( Scene __owner ) 
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		owner.back();
	}

}
