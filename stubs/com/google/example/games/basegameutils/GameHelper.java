// Stand-in for Google Play Games services (Play services; not served by any registry here): one local player, scores and achievements kept in memory.
package com.google.example.games.basegameutils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

/**
 * Signs the player in to Play Games and reaches its leaderboards and achievements. Sign-in
 * succeeds when the player asks for it. This device's player is the only one, so a leaderboard
 * holds that player's best score in the time span asked for: today (0), this week (1) or all
 * time (2). Submitted scores and unlocked achievements live for as long as the process.
 */
public class GameHelper {
	public static final int TIME_SPAN_DAILY = 0;
	public static final int TIME_SPAN_WEEKLY = 1;

	/** Told how a sign-in went. */
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final Player PLAYER = new Player("local_player", "Player");
	private static final Map<String, List<long[]>> SUBMITTED = new HashMap<String, List<long[]>>();
	private static final Set<String> UNLOCKED = new HashSet<String>();
	private static boolean sSignedIn;

	private GameHelperListener mListener;

	public void setup(final GameHelperListener pListener) {
		mListener = pListener;
	}

	public boolean isSignedIn() {
		return sSignedIn;
	}

	public void beginUserInitiatedSignIn() {
		sSignedIn = true;
		if (mListener != null) {
			mListener.onSignInSucceeded();
		}
	}

	public void signOut() {
		sSignedIn = false;
	}

	/** Keeps a signed-in player's score, with the time it was made. */
	public void submitScore(final String pLeaderboardId, final long pScore) {
		if (sSignedIn) {
			if (!SUBMITTED.containsKey(pLeaderboardId)) {
				SUBMITTED.put(pLeaderboardId, new ArrayList<long[]>());
			}
			SUBMITTED.get(pLeaderboardId).add(new long[] { pScore, System.currentTimeMillis() });
		}
	}

	/** The best scores of the span, at most pMaxResults of them; empty when signed out. */
	public LeaderboardScoreBuffer loadTopScores(final String pLeaderboardId, final int pTimeSpan, final int pMaxResults) {
		final List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		final LeaderboardScore score = loadPlayerScore(pLeaderboardId, pTimeSpan);
		if (score != null && pMaxResults > 0) {
			scores.add(score);
		}
		return new LeaderboardScoreBuffer(scores);
	}

	/** The player's best score of the span, or null when there is none or nobody is signed in. */
	public LeaderboardScore loadPlayerScore(final String pLeaderboardId, final int pTimeSpan) {
		final List<long[]> submitted = SUBMITTED.get(pLeaderboardId);
		if (!sSignedIn || submitted == null) {
			return null;
		}
		final Calendar since = Calendar.getInstance();
		since.set(Calendar.HOUR_OF_DAY, 0);
		since.set(Calendar.MINUTE, 0);
		since.set(Calendar.SECOND, 0);
		since.set(Calendar.MILLISECOND, 0);
		if (pTimeSpan == TIME_SPAN_WEEKLY) {
			since.set(Calendar.DAY_OF_WEEK, since.getFirstDayOfWeek());
		}
		long best = -1;
		for (final long[] score : submitted) {
			if (pTimeSpan > TIME_SPAN_WEEKLY || score[1] >= since.getTimeInMillis()) {
				best = Math.max(best, score[0]);
			}
		}
		return best < 0 ? null : new LeaderboardScore(PLAYER, best, 1);
	}

	public void unlockAchievement(final String pAchievementId) {
		if (sSignedIn) {
			UNLOCKED.add(pAchievementId);
		}
	}

	public boolean isUnlocked(final String pAchievementId) {
		return UNLOCKED.contains(pAchievementId);
	}
}
