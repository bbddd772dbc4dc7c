/*
 * Per-frame update handler that advances the PandaHud's shake effect by each frame's elapsed
 * seconds. PandaHud registers it on its light sprite, and its reset does nothing.
 */
package com.game.ahigo.adventure.hud;

import org.andengine.engine.handler.IUpdateHandler;

class ShakeUpdateHandler implements IUpdateHandler {
   
   final PandaHud owner;
   
   ShakeUpdateHandler(PandaHud owner) {
      this.owner = owner;
   }
   
   @Override
   public void reset() {
   
   }
   
   @Override
   public void onUpdate(float pSecondsElapsed) {
      owner.shake.update(pSecondsElapsed);
   }
}
