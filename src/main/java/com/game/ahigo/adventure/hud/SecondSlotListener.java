/*
 * Clicking selects the second slot's effect on the owner's slotEffects, then passes the button and
 * slot index 1 to the owner's handleSlot.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.Button;

 class SecondSlotListener implements Button.ButtonListener {
	 final PowerUpBar owner;

	SecondSlotListener(PowerUpBar panel) {
		owner = panel;
	}

	@Override
     public void onClick(final Button pButton) {
		 
 				owner.slotEffects.selectSecond();
 				owner.handleSlot(pButton,1);
 			}
 		
 
	
 }
