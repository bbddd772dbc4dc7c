/*
 * Tap handler for an ExtraHud control button; it selects slot 1 on the owner's panel.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.ControlButton;

class SlotOneListener implements ControlButton.OnTapListener {
   
   final ExtraHud owner;
   
   SlotOneListener(ExtraHud owner) {
      this.owner = owner;
   }
   
   @Override
   public void onTap(ControlButton button) {
      owner.panel.selectSlot(1);
   }
}
