/*
 * Forwards each click on its button to goHome() on the GameOverScene it was built with.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

class GameOverHomeListener implements Button.ButtonListener
{
	final GameOverScene owner;
	
	GameOverHomeListener( GameOverScene __owner ) 
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		owner.goHome();
	}
}
