/*
 * Forwards each click to resume() on the owning PauseScene, which closes the pause screen.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

class PauseResumeListener implements Button.ButtonListener
{	
	final PauseScene owner;
	
	PauseResumeListener( PauseScene __owner )
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		owner.resume();
	}
	
}
