// Stand-in for Google Play Games services (Play services; not served by any registry here): one local player, scores and achievements kept in memory.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The scores a leaderboard query loaded, best first. */
public class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {
	private final List<LeaderboardScore> mScores;

	public LeaderboardScoreBuffer(final List<LeaderboardScore> pScores) {
		mScores = new ArrayList<LeaderboardScore>(pScores);
	}

	@Override
	public Iterator<LeaderboardScore> iterator() {
		return mScores.iterator();
	}

	public void release() {
		mScores.clear();
	}
}
