/*
 * Connects the game to Google Play Games leaderboards and achievements through a GSActivity. The
 * singleton registers itself as the activity's sign-in listener, builds its result callbacks, and
 * loads leaderboard queries once signed in. Each query's callback merges entries into sortedScores
 * through addScore, which also reconciles the wallet's total score with the leaderboard, re-sorts
 * and refreshes the score screen; the first callback to finish marks the data loaded and fires
 * successCallback. Submitting a score clears loaded, a successful submit sets reloadPending, and
 * the next isLoaded call reloads. Two AsyncTasks download images into TextureLoader.
 */
package com.game.belvolix.adventure.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.belvolix.game.fw.activity.GSActivity;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.scene.ScoreScreen;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.andengine.util.call.Callback;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.RunRecord;

public class PlayGamesManager implements GSActivity.SignInListener {
	public interface ScoresListener {
		public void onScoresChanged();
	}

	/**
	 * Time-span codes passed to GSActivity.loadScores.
	 */
	public static final int CALENDAR_DAILY = 0;
	public static final int TIME_SPAN_WEEKLY = 1;
	public static final int TIME_SPAN_ALL_TIME = 2;
	public static final int SOCIAL_COLLECTION = 3;

	private static PlayGamesManager instance;

	GSActivity activity;
	Array<RunRecord> sortedScores = new Array<RunRecord>();
	Array<RunRecord> otherScores;
	/**
	 * Requests consumed by IconLoaderTask and AvatarLoaderTask respectively.
	 */
	Array<IconRequest> pendingIcons = new Array<IconRequest>();
	Array<IconRequest> pendingAvatars = new Array<IconRequest>();

	/**
	 * One record reused for every loaded leaderboard entry, created with the first one.
	 */
	private RunRecord playerScore;
	/**
	 * Set by the first leaderboard callback to finish after a load; cleared by sign-in, sign-out,
	 * loading and submitting.
	 */
	boolean loaded;
	private ScoresListener listener;
	private ScoreScreen scoreScreen;
	/**
	 * Receives 0 on success; onSignInFailed calls it with 1 instead of using failureCallback.
	 */
	Callback<Integer> successCallback;
	private Callback<Integer> failureCallback;
	RunRecord bestScore;
	RunRecord latestScore;

	private GSActivity.LeaderboardCallback topScoresCallback;
	private GSActivity.LeaderboardCallback allTimeCallback;
	private GSActivity.LeaderboardCallback playerScoreCallback;
	GSActivity.SubmitCallback sessionListener;
	/**
	 * Set when a submit succeeds; reloadIfPending, also reached from isLoaded, clears it and
	 * reloads.
	 */
	boolean reloadPending;
	private GSActivity.LeaderboardCallback dailyCallback;
	private GSActivity.SubmitCallback scoreCallback;

	private PlayGamesManager(GSActivity activity) {
		this.activity = activity;
		this.activity.setSignInListener(this);

		// Must come before loadLeaderboards, which hands these callback fields to the activity and
		// would otherwise pass nulls.
		initListeners();

		if (isSignedIn()) {
			loadLeaderboards();
		}
	}

	public static void init(GSActivity activity) {
		instance = new PlayGamesManager(activity);
	}

	public static PlayGamesManager getInstance() {
		return instance;
	}

	public void setListener(ScoresListener listener) {
		this.listener = listener;
	}

	/** The leaderboard screen, refreshed whenever the sorted scores change. */
	public void setScoreScreen(ScoreScreen scoreScreen) {
		this.scoreScreen = scoreScreen;
	}

	public boolean isSignedIn() {
		return activity.getGameHelper().isSignedIn();
	}

	/**
	 * Clears loaded and any pending reload and replaces both callbacks before the helper starts
	 * sign-in; the outcome arrives in onSignInSucceeded or onSignInFailed.
	 */
	public void signIn(Callback<Integer> success, Callback<Integer> failure) {
		loaded = false;
		reloadPending = false;
		this.successCallback = success;
		this.failureCallback = failure;
		activity.getGameHelper().beginUserInitiatedSignIn();
	}

	public void signOut() {
		loaded = false;
		activity.getGameHelper().signOut();
	}

	public Array<RunRecord> getSortedScores() {
		return sortedScores;
	}

	public Array<RunRecord> getOtherScores() {
		return otherScores;
	}

	/**
	 * Not signed in always gives false. When signed in, a pending reload starts first and clears
	 * loaded, so the call returns false until a callback sets it again.
	 */
	public boolean isLoaded() {
		if (isSignedIn()) {
			reloadIfPending();
		} else {
			return false;
		}
		return loaded;
	}

	public void setSuccessCallback(Callback<Integer> successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Callback<Integer> failureCallback) {
		this.failureCallback = failureCallback;
	}

	public RunRecord getPlayerScore() {
		return playerScore;
	}

	public RunRecord getBestScore() {
		return bestScore;
	}

	public RunRecord getLatestScore() {
		return latestScore;
	}

	@Override
	public void onSignInSucceeded() {
		// The sign-in bonus coins are moved into the wallet and the bonus is reset, so they are
		// credited only once.
		int coins = GameSettings.getInstance().getSignInBonus();
		if (coins > 0) {
			GameData.getInstance().getWallet().addCoins(coins);
			GameSettings.getInstance().resetSignInBonus();
		}

		if (successCallback != null) {
			successCallback.onCallback(0);
		}

		loadLeaderboards();
	}

	@Override
	public void onSignInFailed() {
		if (successCallback != null) {
			successCallback.onCallback(1);
		}
	}

	/**
	 * Issues four queries, three through loadScores and one through loadPlayerScore, each with its
	 * own callback. Every callback sets loaded only while it is still unset, so only the first to
	 * finish fires successCallback.
	 */
	public void loadLeaderboards() {
		if (isSignedIn()) {
			loaded = false;
			activity.loadScores("YOUR_LEADERBOARD_ID", TIME_SPAN_ALL_TIME, 1,
					10, topScoresCallback);
			activity.loadPlayerScore("YOUR_LEADERBOARD_ID", TIME_SPAN_ALL_TIME, 1,
					playerScoreCallback);
			activity.loadScores("YOUR_LEADERBOARD_ID", TIME_SPAN_ALL_TIME, 0,
					2, allTimeCallback);
			activity.loadScores("YOUR_LEADERBOARD_ID", CALENDAR_DAILY, 0, 2,
					dailyCallback);
		}
	}

	public void reloadIfPending() {
		if (reloadPending) {
			reloadPending = false;
			loadLeaderboards();
		}
	}

	/**
	 * Clears loaded, so isLoaded reports false until the reload that scoreCallback queues on
	 * success has completed.
	 */
	public void submitScore(long score) {
		loaded = false;
		activity.submitScore("YOUR_LEADERBOARD_ID",
				score, scoreCallback);
	}

	// Keeps the local total and the leaderboard score in sync, whichever is higher
	private void addScore(LeaderboardScore score, long distance) {
		// Callers pass the entry's rank as distance, so ScoreComparator orders the records by
		// rank.
		if (score != null) {
			if (playerScore == null) {
				playerScore = RunRecord.createEmpty();
			}

			playerScore.fill(score.getScoreHolder().getDisplayName(), score
					.getScoreHolder().getPlayerId(), score.getRawScore(),
					distance, true);

			if (GameData.getInstance() != null) {
				long totalScore = GameData.getInstance().getWallet()
						.getTotalScore();
				// Example: a wallet total of 500 against a leaderboard score of 800 raises the
				// wallet to 800 and notifies the listener; 900 against 800 submits 900 instead.
				if (totalScore != playerScore.getScore()) {
					if (totalScore < playerScore.getScore()) {
						GameData.getInstance().getWallet()
								.setTotalScore(playerScore.getScore());
						if (listener != null) {
							listener.onScoresChanged();
						}
					} else {
						getInstance().submitScore(totalScore);
					}
				}
			}

			// Identity check, so the reused playerScore record is added at most once.
			if (!sortedScores.contains(playerScore, true))
				sortedScores.add(playerScore);

			sortedScores.sort(new ScoreComparator(this));
			if (scoreScreen != null) {
				scoreScreen.refresh();
			}
		}
	}

	public void unlockAchievement(String achievementId) {
		activity.unlockAchievement(achievementId);
	}

	public void showLeaderboards() {
		activity.showLeaderboards();
	}

	private void initListeners() {
		this.topScoresCallback = new GSActivity.LeaderboardCallback() {

			@Override
			public void onScoresLoaded(int status, LeaderboardScoreBuffer leaderboardScores) {
				if (status == GSActivity.STATUS_OK) {
					for (LeaderboardScore score : leaderboardScores) {
						addScore(score, score.getRank());
					}
				}

				// Released on every status, also when no entries were read.
				leaderboardScores.release();

				// A single record is both best and latest. Otherwise the first two are split by
				// which one isPlayer; with no record yet both stay as they were.
				int scoreCount = sortedScores.size;
				if (scoreCount == 1) {
					bestScore = sortedScores.get(0);
					latestScore = sortedScores.get(0);
				} else if (scoreCount > 1) {
					// The first record's isNewRecord flag decides which of the two is best.
					if (sortedScores.get(0).isNewRecord()) {
						bestScore = sortedScores.get(0);
						latestScore = sortedScores.get(1);
					} else {
						latestScore = sortedScores.get(0);
						bestScore = sortedScores.get(1);
					}
				}

				if (!loaded) {
					loaded = true;
					if (successCallback != null) {
						successCallback.onCallback(0);
					}
				}
			}

		};

		this.playerScoreCallback = new GSActivity.LeaderboardCallback() {

			@Override
			public void onScoresLoaded(int status, LeaderboardScoreBuffer leaderboardScores) {
				if (status == GSActivity.STATUS_OK) {
					for (LeaderboardScore score : leaderboardScores) {
						addScore(score, score.getRank());
					}
				}

				leaderboardScores.release();

				if (!loaded) {
					loaded = true;
					if (successCallback != null) {
						successCallback.onCallback(0);
					}
				}
			}
		};

		this.allTimeCallback = new GSActivity.LeaderboardCallback() {

			@Override
			public void onScoresLoaded(int status, LeaderboardScoreBuffer leaderboardScores) {
				if (status == GSActivity.STATUS_OK) {
					for (LeaderboardScore score : leaderboardScores) {
						addScore(score, score.getRank());
					}
				}

				leaderboardScores.release();

				if (!loaded) {
					loaded = true;
					if (successCallback != null) {
						successCallback.onCallback(0);
					}
				}
			}

		};

		// Calls failureCallback when no longer signed in and successCallback otherwise, both with
		// 0.
		this.sessionListener = new GSActivity.SubmitCallback() {

			@Override
			public void onResult(int response) {
				if (!isSignedIn()) {
					if (failureCallback != null) {
						failureCallback.onCallback(0);
					}
				} else {
					if (successCallback != null) {
						successCallback.onCallback(0);
					}
				}
			}

		};

		dailyCallback = new GSActivity.LeaderboardCallback() {

			@Override
			public void onScoresLoaded(int status, LeaderboardScoreBuffer leaderboardScores) {
				if (status == GSActivity.STATUS_OK) {
					for (LeaderboardScore score : leaderboardScores) {
						addScore(score, score.getRank());
					}
				}

				leaderboardScores.release();

				if (!loaded) {
					loaded = true;
					if (successCallback != null) {
						successCallback.onCallback(0);
					}
				}
			}
		};

		// On success only a reload is queued; nothing loads until reloadIfPending or isLoaded
		// runs.
		scoreCallback = new GSActivity.SubmitCallback() {

			@Override
			public void onResult(int response) {
				// Other codes are ignored.
				switch (response) {
				case GSActivity.STATUS_OK:
					reloadPending = true;
					break;
				case GSActivity.STATUS_NOT_SIGNED_IN:
					if (failureCallback != null) {
						failureCallback.onCallback(0);
					}
					break;
				}
			}
		};
	}

	/**
	 * Runs on a background thread, downloads each pending avatar and stores the decoded bitmap in
	 * TextureLoader under its fileName; a failed download or decode is logged and the loop moves
	 * on.
	 */
	public class AvatarLoaderTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			for (IconRequest icon : pendingAvatars) {
				HttpURLConnection connection = null;
				try {
					URL url = new URL(icon.url);
					connection = (HttpURLConnection) url
							.openConnection();
					connection.connect();
					InputStream input = connection.getInputStream();
					if (input != null) {
						Bitmap bitmap = null;
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A sample size of 1 decodes at full resolution.
						options.inSampleSize = 1;
						try {
							bitmap = BitmapFactory.decodeStream(input, null,
									options);
						} catch (Exception e) {
						}
						input.close();
						if (bitmap != null) {

							TextureLoader.addBitmap(activity, bitmap,
									icon.fileName, true);
						} else {
							Logger.log("PlayGamesManager::AvatarLoaderTask() cannot decode ", icon.url);
							connection.disconnect();
						}
					} else {
						connection.disconnect();
					}
				} catch (Exception ex) {
					Logger.logException(ex);
					if (connection != null) {
						connection.disconnect();
					}
				}
			}

			// Called with 0 after the loop, on the background thread, whatever each download's
			// outcome.
			if (failureCallback != null) {
				failureCallback.onCallback(0);
			}
			return null;
		}

	}

	/**
	 * Same download loop as AvatarLoaderTask, over pendingIcons.
	 */
	public class IconLoaderTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			for (IconRequest icon : pendingIcons) {
				HttpURLConnection connection = null;
				try {
					URL url = new URL(icon.url);
					connection = (HttpURLConnection) url
							.openConnection();
					connection.connect();
					InputStream input = connection.getInputStream();
					if (input != null) {
						Bitmap bitmap = null;
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						try {
							bitmap = BitmapFactory.decodeStream(input, null,
									options);
						} catch (Exception e) {
						}
						input.close();
						if (bitmap != null) {

							TextureLoader.addBitmap(activity, bitmap,
									icon.fileName, true);
						} else {
							Logger.log("PlayGamesManager::IconLoaderTask() cannot decode ", icon.url);
							connection.disconnect();
						}
					} else {
						connection.disconnect();
					}
				} catch (Exception ex) {
					Logger.logException(ex);
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
			if (failureCallback != null) {
				failureCallback.onCallback(0);
			}
			return null;
		}
	}

	/**
	 * One image to fetch: url is downloaded and registered with TextureLoader as fileName.
	 */
	public class IconRequest {
		public String fileName;
		public String url;
		public int key;

		public IconRequest(int key, String fileName, String url) {
			super();
			this.fileName = fileName;
			this.key = key;
			this.url = url;
		}

	}
}
