/*
 * Runs when the power-up bar's frame finishes fading in and schedules its exit. After 4.5 s every
 * power-up button is disabled, then the frame fades out over 0.25 s, and when that ends the bar is
 * moved to y -300. The two inner listeners reach the bar through this listener's owner.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BarFlashListener implements IEntityModifier.IEntityModifierListener {
   
   final PowerUpBar owner;
   
   BarFlashListener(PowerUpBar owner) {
      this.owner = owner;
   }
   
   @Override
   public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
   
   }
   
   @Override
   public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
      owner.frame.registerEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(
         new BarHideListener(this),
         new org.andengine.entity.modifier.DelayModifier(4.5f, new BarResetListener(this)),
         new org.andengine.entity.modifier.AlphaModifier(0.25f, 1, 0)
      ));
   }
}
