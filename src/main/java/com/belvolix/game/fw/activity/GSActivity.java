package com.belvolix.game.fw.activity;

import java.util.ArrayList;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.example.games.basegameutils.GameHelper;

import org.andengine.util.call.Callback;

/**
 * A game activity with Play Games: sign-in, leaderboards and achievements, through the game
 * helper. Results come back with status 0 when they succeeded, and 1 when nobody is signed in.
 */
public abstract class GSActivity extends RGame {

	public static final int STATUS_OK = 0;
	public static final int STATUS_NOT_SIGNED_IN = 1;

	/** Told how a sign-in went. */
	public interface SignInListener extends GameHelper.GameHelperListener {
	}

	public interface LeaderboardCallback {
		void onScoresLoaded(int status, LeaderboardScoreBuffer scores);
	}

	public interface SubmitCallback {
		void onResult(int status);
	}

	public interface LeaderboardScoreListener {
		void onScoreLoaded(LeaderboardScore score, long variant);

		void onLoadFailed();
	}

	private final GameHelper gameHelper = new GameHelper();

	public GameHelper getGameHelper() {
		return gameHelper;
	}

	public void setSignInListener(SignInListener listener) {
		gameHelper.setup(listener);
	}

	private int status() {
		return gameHelper.isSignedIn() ? STATUS_OK : STATUS_NOT_SIGNED_IN;
	}

	/** The best scores of a leaderboard in the time span, at most maxResults. */
	public void loadScores(String leaderboardId, int span, int collection, int maxResults, LeaderboardCallback callback) {
		callback.onScoresLoaded(status(), gameHelper.loadTopScores(leaderboardId, span, maxResults));
	}

	/** The signed-in player's score on a leaderboard in the time span. */
	public void loadPlayerScore(String leaderboardId, int span, int collection, LeaderboardCallback callback) {
		ArrayList<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		LeaderboardScore score = gameHelper.loadPlayerScore(leaderboardId, span);
		if (score != null) {
			scores.add(score);
		}
		callback.onScoresLoaded(status(), new LeaderboardScoreBuffer(scores));
	}

	public void submitScore(String leaderboardId, long score, SubmitCallback callback) {
		gameHelper.submitScore(leaderboardId, score);
		callback.onResult(status());
	}

	public void unlockAchievement(String achievementId) {
		gameHelper.unlockAchievement(achievementId);
	}

	public void unlockAchievement(String achievementId, Callback<Void> done) {
		unlockAchievement(achievementId);
		done.onCallback(null);
	}

	/** The leaderboards' own screen belongs to Play Games; the game shows its lists itself. */
	public void showLeaderboards() {
	}
}
