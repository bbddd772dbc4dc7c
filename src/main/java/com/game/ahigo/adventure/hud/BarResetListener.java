/*
 * Fires when BarFlashListener's 4.5 s delay ends, just before the frame starts fading out. It
 * disables every power-up button and leaves their visibility alone, so the slots are no longer
 * enabled while the bar fades away.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BarResetListener implements IEntityModifier.IEntityModifierListener {
   
   final BarFlashListener flash;
   
   BarResetListener(BarFlashListener flash) {
      this.flash = flash;
   }
   
   @Override
   public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
   
   }
   
   @Override
   public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
      for (int i = 0; i < flash.owner.buttons.length; i++) {
         flash.owner.buttons[i].setEnabled(false);
      }
   }
}
