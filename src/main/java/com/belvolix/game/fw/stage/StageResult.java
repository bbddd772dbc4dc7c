package com.belvolix.game.fw.stage;

/**
 * One quest (mission) of a stage. The framework keeps its difficulty, reward, target score and
 * completion; subclasses report progress and call complete() when the target is reached.
 * Completion is always saved; what else is saved is up to saveState and loadState.
 */
public abstract class StageResult {
	protected boolean done;
	protected boolean completed;
	private int difficulty;
	private int reward;
	private int targetScore;

	public StageResult setDifficulty(int difficulty) {
		this.difficulty = difficulty;
		return this;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public int getReward() {
		return reward;
	}

	/**
	 * Set per stage by the stage manager; it is also the coin price of skipping the quest.
	 */
	public void setTargetScore(int targetScore) {
		this.targetScore = targetScore;
	}

	/**
	 * Coins it costs to skip this quest: its target score.
	 */
	public int getCost() {
		return targetScore;
	}

	public void complete() {
		done = true;
		completed = true;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isDone() {
		return done;
	}

	/**
	 * The name shown for the quest, which is its description.
	 */
	public String getName() {
		return getDescription();
	}

	public abstract String getDescription();

	public abstract String getProgressText();

	public String getStatusText() {
		return getProgressText();
	}

	public String getDetailText() {
		return getDescription();
	}

	/**
	 * Clears the completion; subclasses also clear their progress.
	 */
	public void reset() {
		done = false;
		completed = false;
	}

	/**
	 * Writes the subclass progress after the completion flag. Nothing by default.
	 */
	public void saveState(StateBuffer state) {
	}

	/**
	 * Reads back what saveState wrote, in the same order. Nothing by default.
	 */
	public void loadState(StateBuffer state) {
	}

	/**
	 * The completion and saveState values as one line of text, read back by restore.
	 */
	public String toStateString() {
		StateBuffer state = StateBuffer.obtain();
		state.put(Integer.valueOf(completed ? 1 : 0));
		saveState(state);
		String text = state.toString();
		StateBuffer.free(state);
		return text;
	}

	/**
	 * Restores the quest from a buffer whose next value is a toStateString() text. The buffer is
	 * refilled with the values of that text.
	 */
	public void restore(StateBuffer state) {
		state.read(state.<String>get());
		done = completed = state.<Integer>get() != 0;
		loadState(state);
	}
}
