package com.game.ahigo.adventure.ui.list;

import com.belvolix.game.fw.ui.Button;

class ItemEntryListener implements Button.ButtonListener
{
	final ItemEntry entry;

	ItemEntryListener(ItemEntry entry)
	{
		this.entry = entry;
	}

	@Override
	public void onClick(Button button)
	{
		// Only a successful purchase refreshes the text; a failed one leaves the row as it was.
		if (entry.getData().purchase())
		{
			entry.refreshDescription();
		}
	}

}
