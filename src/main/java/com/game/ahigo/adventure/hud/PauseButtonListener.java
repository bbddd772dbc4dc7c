/*
 * Click handler for the HUD's pause button; it calls PandaHud.openPauseMenu, which opens the menu
 * only while the runner is alive.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.ui.Button;

class PauseButtonListener implements Button.ButtonListener {
   
   final PandaHud owner;
   
   PauseButtonListener(PandaHud owner) {
      this.owner = owner;
   }
   
   @Override
   public void onClick(Button button) {
      owner.openPauseMenu();
   }
}
