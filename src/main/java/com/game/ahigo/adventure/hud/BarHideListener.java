/*
 * Listener for the whole exit sequence built by BarFlashListener. It is the sequence's own
 * listener, so it fires only after both the delay and the fade-out have ended, and it then parks
 * the power-up bar at y -300.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BarHideListener implements IEntityModifier.IEntityModifierListener {
   
   final BarFlashListener flash;
   
   BarHideListener(BarFlashListener flash) {
      this.flash = flash;
   }
   
   @Override
   public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
   
   }
   
   @Override
   public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
      flash.owner.setY(-300);
   }
}
