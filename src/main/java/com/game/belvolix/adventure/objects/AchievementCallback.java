package com.game.belvolix.adventure.objects;

import com.game.belvolix.adventure.scene.GameFlags;

/**
 * Unlocks flag 5 again once the prompt opened by Pendulum completes.
 */
class AchievementCallback implements GameFlags.Callback {
	final Pendulum owner;
	private final GameFlags challenges;

	AchievementCallback(Pendulum owner, GameFlags ach) {
		this.owner = owner;
		this.challenges = ach;
	}

	@Override
	public void onComplete() {
		challenges.unlock(5);
	}
}
