package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

class SkipMissionListener implements Button.ButtonListener
{
	final SkipMissionEntry owner;

	SkipMissionListener(SkipMissionEntry owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(Button button)
	{
		// Shortfalls are handled inside skip, so a tap never deducts coins the player lacks.
		owner.skip();
	}
}
