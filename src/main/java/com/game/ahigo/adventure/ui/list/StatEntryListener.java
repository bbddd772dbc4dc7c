package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

class StatEntryListener implements Button.ButtonListener
{
	final StatEntry owner;

	StatEntryListener(StatEntry owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(Button button)
	{
		// The purchase result is ignored, and the row is not rebound here.
		owner.getStat().purchase();
	}
}
