/*
 * Forwards each click to goHome() on the owning PauseScene, which switches to scene 3.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

class PauseHomeListener implements Button.ButtonListener
{
	final PauseScene owner;
	
	PauseHomeListener( PauseScene __owner )
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		owner.goHome();
	}
	
}
