package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.entity.Button;

 class FirstSlotListener implements Button.ButtonListener {
	 final SlotsPanel owner;

	FirstSlotListener(SlotsPanel panel) {
		owner = panel;
	}

	@Override
     public void onClick(final Button pButton) {
		 
  				owner.tabs.selectFirst();
  				owner.handleSlot(pButton,0);
  			}
  		
  
	
 }
