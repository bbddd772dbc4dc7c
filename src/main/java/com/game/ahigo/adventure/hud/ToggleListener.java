/*
 * Tap handler for an ExtraHud control button; it toggles the owner's panel.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.ControlButton;

class ToggleListener implements ControlButton.OnTapListener {
   
   final ExtraHud owner;
   
   ToggleListener(ExtraHud owner) {
      this.owner = owner;
   }
   
   @Override
   public void onTap(ControlButton button) {
      owner.panel.toggle();
   }
}
