/*
 * Handles the purchase dialog's yes button: buys the pack PurchaseScene selected, if any, then
 * closes the dialog through back().
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.ui.Button;

class ConfirmButtonListener implements Button.ButtonListener {
	final PurchaseScene scene;
	
	ConfirmButtonListener( PurchaseScene r){
		this.scene = r; 
	} 
	@Override
	public void onClick(Button button) {
		if (this.scene.selectedPack != null) {
			scene.selectedPack.purchase();
		}
		
		scene.back();
		
	}
}
