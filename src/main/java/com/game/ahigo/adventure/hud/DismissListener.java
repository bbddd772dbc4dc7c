/*
 * Tap handler for an ExtraHud control button; it dismisses the owner's panel.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.ControlButton;

class DismissListener implements ControlButton.OnTapListener {
   
   final ExtraHud owner;
   
   DismissListener(ExtraHud owner) {
      this.owner = owner;
   }
   
   @Override
   public void onTap(ControlButton button) {
      owner.panel.dismiss();
   }
}
