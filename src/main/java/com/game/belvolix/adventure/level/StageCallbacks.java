package com.game.belvolix.adventure.level;

import com.game.ahigo.adventure.panda.PandaRunner;

/**
 * What the runner tells the stage it runs through (WorldController) and asks of it.
 */
public interface StageCallbacks {
	/** The runner has entered state. */
	void onStateChanged(PandaRunner.State state);
	/** Shows or hides the warning that a boost (rage, headstart) is about to end. */
	void setWarningVisible(boolean visible);
	/** Set while the slow motion after a revive runs. */
	void setSlowMotion(boolean slowMotion);
	/** Set on a revive, when the stage starts again under the runner; cleared once it runs normally. */
	void setPaused(boolean paused);
	/** Shows a two-line message in the run, such as "Fly" and "120 m". */
	void showMessage(String title, String text);
	/** The speed the stage scrolls at, before the runner's own boosts. */
	float getSpeed();

}
