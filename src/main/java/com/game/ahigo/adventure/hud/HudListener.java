/*
 * Callbacks through which game code updates the in-run HUD: score, coins, energy, multiplier,
 * combo, boost level, panda state, power-ups, levels and per-item fill. PandaHud implements it.
 */
package com.game.ahigo.adventure.hud;

import com.game.belvolix.adventure.level.LevelData;
import com.game.belvolix.adventure.objects2.StateObject;
import com.game.ahigo.adventure.panda.PandaRunner;

public interface HudListener {
    
    void setScore(long score);
    void reset();
    void setEnergy(float energy);
    void addLevel(LevelData data);
    void updateMultiplier();
    void setCoinCount(int count);
    void onBoostLevel(float fraction);
    void setCombo(int count);
    void setPandaState(PandaRunner.State state, boolean fever);
    void onPowerUp(int level);
    <T extends StateObject> void setItemFill(Class<T> type, float fraction);
    
}
