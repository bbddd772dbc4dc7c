package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

class UpgradeEntryListener implements Button.ButtonListener
{
	final UpgradeEntry owner;

	UpgradeEntryListener(UpgradeEntry owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(Button button)
	{
		// Rebinds only on a successful level-up, refreshing the bar, price, description and max
		// state.
		if (owner.getData().tryLevelUp())
		{
			owner.bind(owner.getData());
		}
	}
}
