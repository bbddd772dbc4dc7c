/*
 * When a score loads, asks the PlayGamesManager singleton to load the leaderboards. The score, the
 * variant and the stored owner are not used, and a failed load does nothing.
 */
package com.game.belvolix.adventure.support;

import com.belvolix.game.fw.activity.GSActivity;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

class LeaderboardCallback implements GSActivity.LeaderboardScoreListener {
	final PlayGamesManager owner;
	
	LeaderboardCallback(PlayGamesManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onScoreLoaded(LeaderboardScore playerScore,
			long variant) {
		PlayGamesManager.getInstance().loadLeaderboards();
	}

	@Override
	public void onLoadFailed() {}
	
}
