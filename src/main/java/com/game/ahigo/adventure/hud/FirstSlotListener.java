/*
 * Clicking selects the first slot's effect on the owner's slotEffects, then passes the button and
 * slot index 0 to the owner's handleSlot, in that order.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.Button;

 class FirstSlotListener implements Button.ButtonListener {
	 final PowerUpBar owner;

	FirstSlotListener(PowerUpBar panel) {
		owner = panel;
	}

	@Override
     public void onClick(final Button pButton) {
		 
  				owner.slotEffects.selectFirst();
  				owner.handleSlot(pButton,0);
  			}
  		
  
	
 }
