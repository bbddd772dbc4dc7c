/*
 * Orders RunRecords by ascending distance for PlayGamesManager's sorted scores.
 */
package com.game.belvolix.adventure.support;

import java.util.Comparator;
import com.game.ahigo.adventure.support.RunRecord;

class ScoreComparator implements Comparator<RunRecord> {
	final PlayGamesManager owner;

	ScoreComparator(PlayGamesManager owner) {
		this.owner = owner;
	}

	public int compareScores(RunRecord left, RunRecord right) {
		long leftScore = left.getDistance();
		long rightScore = right.getDistance();
		// Negative when left has the smaller distance, so a distance of 3 sorts before 7.
		return (int) (leftScore - rightScore);
	}

	@Override
	public int compare(RunRecord lhs, RunRecord rhs) {
		return compareScores(lhs, rhs);
	}
}
