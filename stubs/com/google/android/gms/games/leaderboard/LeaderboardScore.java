// Stand-in for Google Play Games services (Play services; not served by any registry here): one local player, scores and achievements kept in memory.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/** A player's score on a leaderboard, and its rank there (1 is the best). */
public class LeaderboardScore {
	private final Player mScoreHolder;
	private final long mRawScore;
	private final long mRank;

	public LeaderboardScore(final Player pScoreHolder, final long pRawScore, final long pRank) {
		mScoreHolder = pScoreHolder;
		mRawScore = pRawScore;
		mRank = pRank;
	}

	public Player getScoreHolder() {
		return mScoreHolder;
	}

	public long getRawScore() {
		return mRawScore;
	}

	public long getRank() {
		return mRank;
	}
}
