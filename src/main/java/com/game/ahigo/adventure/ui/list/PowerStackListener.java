package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

class PowerStackListener implements Button.ButtonListener
{
	final PowerStackEntry owner;

	PowerStackListener(PowerStackEntry owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(Button button)
	{
		// The purchase result is ignored. bind must have run, or data is null.
		owner.data.purchase();
	}
}
