package com.game.ahigo.adventure.hud;

import com.game.ahigo.adventure.support.StatsManager;

/**
 * What each slot of the power-up bar starts in the run, in the bar's slot order: headstart,
 * revive, shield. Each use also counts for the "use items" quests.
 */
class SlotEffects {
   
   final PowerUpBar owner;
   
   SlotEffects(PowerUpBar owner) {
      this.owner = owner;
   }
   
   /** The headstart dash; the runner counts the use itself. */
   void selectFirst() {
      owner.runner.useHeadstart();
   }
   
   /** The run's first revive becomes free. */
   void selectSecond() {
      StatsManager.getInstance().getProfile().grantFreeRevive();
      StatsManager.getInstance().recordItemUse(owner.actions[1].getType());
   }
   
   /** A shield at once, timed by the shield upgrade. */
   void selectThird() {
      owner.runner.useShieldBonus();
      StatsManager.getInstance().recordItemUse(owner.actions[2].getType());
   }
}
