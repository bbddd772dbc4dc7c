/*
 * Tap handler for an ExtraHud control button; it selects slot 0 on the owner's panel.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.ControlButton;

class SlotZeroListener implements ControlButton.OnTapListener {
   
   final ExtraHud owner;
   
   SlotZeroListener(ExtraHud owner) {
      this.owner = owner;
   }
   
   @Override
   public void onTap(ControlButton button) {
      owner.panel.selectSlot(0);
   }
}
