package com.game.belvolix.adventure.level;

import com.game.ahigo.adventure.panda.PandaRunner;

/**
 * Operations a stage exposes. addReward and addItem take the runner's current state.
 */
public interface StageCallbacks {
	void setVisible(boolean visible);
	void setEnabled(boolean enabled);
	void setPaused(boolean paused);
	void clear();
	void addReward(float score, PandaRunner.State pandaState);
	void addItem(PandaRunner.State pandaState);
	void showMessage(String strId, String string);
	float getSpeed();

}
