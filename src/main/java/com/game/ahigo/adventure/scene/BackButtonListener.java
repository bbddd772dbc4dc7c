package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

/**
 * Forwards each click to back() on the owning PurchaseScene.
 */
class BackButtonListener implements Button.ButtonListener
{
	final PurchaseScene owner;
	
	/**
	 * Keeps the scene whose back() every click calls.
	 */
	BackButtonListener( PurchaseScene __owner ) 
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		owner.back();
	}

}
