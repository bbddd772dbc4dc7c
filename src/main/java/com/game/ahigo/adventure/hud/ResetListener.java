/*
 * Tap handler for an ExtraHud control button; it resets the owner's panel.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.ControlButton;

class ResetListener implements ControlButton.OnTapListener {
   
   final ExtraHud owner;
   
   ResetListener(ExtraHud owner) {
      this.owner = owner;
   }
   
   @Override
   public void onTap(ControlButton button) {
      owner.panel.reset();
   }
}
