/*
 * Forwards each click to retry() on the owning PauseScene, restarting the game through GameScene.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

class PauseRetryListener implements Button.ButtonListener
{
	final PauseScene owner;
	
	PauseRetryListener( PauseScene __owner ) 
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		owner.retry();
	}

}
