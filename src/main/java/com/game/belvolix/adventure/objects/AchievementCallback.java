package com.game.belvolix.adventure.objects;

import com.game.belvolix.adventure.scene.GameFlags;

/**
 * Unlocks flag 5 again once the cue started by Pendulum fires.
 */
class AchievementCallback implements GameFlags.CueListener {
	final Pendulum owner;
	private final GameFlags challenges;

	AchievementCallback(Pendulum owner, GameFlags ach) {
		this.owner = owner;
		this.challenges = ach;
	}

	@Override
	public void onCue() {
		challenges.unlock(5);
	}
}
