/*
 * On each click, fetches scene 11 from SceneManager and shows it with scene 4 passed as the
 * previous scene.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.SceneManager;

class GameOverBoostListener implements Button.ButtonListener
{
	final GameOverScene owner;
	
	GameOverBoostListener( GameOverScene __owner ) 
	{
		owner = __owner;
	}
	
	@Override
	public void onClick( Button __button )
	{
		SceneManager.getScene( 11 )
			.show( SceneManager.getScene( 4 ) );
	}
	
}
