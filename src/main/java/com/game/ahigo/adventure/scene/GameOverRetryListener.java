/*
 * Forwards each click to retry() on the owning GameOverScene, which restarts the game through
 * GameScene.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

class GameOverRetryListener implements Button.ButtonListener
{
	final GameOverScene owner;
	
	GameOverRetryListener( GameOverScene __owner ) 
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		owner.retry();
	}

}
