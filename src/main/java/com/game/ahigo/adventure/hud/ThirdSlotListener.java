/*
 * Clicking selects the third slot's effect on the owner's slotEffects, then passes the button and
 * slot index 2 to the owner's handleSlot.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.Button;

 class ThirdSlotListener implements Button.ButtonListener {
	 final PowerUpBar owner;

	ThirdSlotListener(PowerUpBar panel) {
		owner = panel;
	}

	@Override
     public void onClick(final Button pButton) {
		 
 			owner.slotEffects.selectThird();
 			owner.handleSlot(pButton,2);
 			}
 		
 
	
 }
