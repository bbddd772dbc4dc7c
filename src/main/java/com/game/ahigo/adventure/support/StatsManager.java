/*
 * Routes gameplay events to the quest set, today's daily objective, debug statistics and
 * achievements. Each record method finds the matching quest with findQuest and advances it through
 * tryAdvance. When that completes the quest, handleCompletion notifies the listener, pays set
 * rewards and advances the set. updateTotalDistance and recordTick get running totals, turn them
 * into deltas against the previous call, and queue completions in activeQuests to be handled once
 * per call. create must run before getInstance returns an instance; resetGame before a run and
 * endGame after it reset and save state.
 */
package com.game.ahigo.adventure.support;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.stage.StageResult;
import com.belvolix.game.fw.util.Logger;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.challenge.BreakRecordQuest;
import com.game.ahigo.adventure.challenge.CollectCoinsQuest;
import com.game.ahigo.adventure.challenge.CompleteDailyQuest;
import com.game.ahigo.adventure.challenge.DailyChallenge;
import com.game.ahigo.adventure.challenge.DefeatFriendsQuest;
import com.game.ahigo.adventure.challenge.DodgeCrocodileQuest;
import com.game.ahigo.adventure.challenge.DoubleJumpQuest;
import com.game.ahigo.adventure.challenge.FlyInRageQuest;
import com.game.ahigo.adventure.challenge.FlyWithBirdQuest;
import com.game.ahigo.adventure.challenge.JumpKingKongQuest;
import com.game.ahigo.adventure.challenge.KillEnemiesQuest;
import com.game.ahigo.adventure.challenge.LongQuest;
import com.game.ahigo.adventure.challenge.OpenMysteryBoxQuest;
import com.game.ahigo.adventure.challenge.PickUpQuest;
import com.game.ahigo.adventure.challenge.QuestStages;
import com.game.ahigo.adventure.challenge.RideBoarQuest;
import com.game.ahigo.adventure.challenge.RunWithSuitQuest;
import com.game.ahigo.adventure.challenge.ScoreQuest;
import com.game.ahigo.adventure.challenge.SmashObstaclesQuest;
import com.game.ahigo.adventure.challenge.SpendCoinsQuest;
import com.game.ahigo.adventure.challenge.UseItemQuest;
import com.game.ahigo.adventure.challenge.WalkOnWaterQuest;
import com.game.ahigo.adventure.objects2.ScoreCalculator;
import com.game.ahigo.adventure.data.boost.ProgressData;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.scene.GameFlags;

import java.util.Locale;
import com.game.belvolix.adventure.support.PlayGamesManager;
import com.game.belvolix.adventure.support.Stats;

public class StatsManager {
	/**
	 * handleCompletion calls onQuestCompleted and onMessage; tryAdvance calls onQuestStarted when
	 * today's objective is finished.
	 */
	public static interface QuestListener {
		void onMessage(String message);
		void onQuestCompleted(StageResult quest);
		void onQuestStarted(StageResult quest);
	}
	
	private static final int ACHIEVEMENT_LIMIT = 30;
	private static StatsManager instance;
	private ScoreCalculator profile;
	private QuestStages questSet;
	private Array<StageResult> activeQuests;
	private QuestListener listener;
	private DailyChallenge objectives;
	private Stats eventLogger;
	/**
	 * Totals from the previous call of updateTotalDistance and recordTick; resetGame sets both
	 * back to zero.
	 */
	private long lastProgress;
	private long lastTime;
	
	private StatsManager() {
		questSet = new QuestStages(RGame.getContext(), 
				ACHIEVEMENT_LIMIT);
		activeQuests = new Array<StageResult>();
		profile = ScoreCalculator.create();
		objectives = new DailyChallenge();
		// eventLogger exists only in debug builds, so every use of it is guarded by a null check.
		if (com.belvolix.game.config.AppConfig.isDebug()) {
			eventLogger = new Stats();
		}
	}
	
	public static void create() {
		instance = new StatsManager();
	}
	
	public static StatsManager getInstance() {
		return instance;
	}
	
	public ScoreCalculator getProfile() {return profile;}
	
	public void setListener(QuestListener listener) {
		this.listener = listener;
	}
	
	public QuestStages getQuestSet() {
		return questSet;
	}
	
	public DailyChallenge getObjectives() {
		return objectives;
	}
	
	public void save() {
		getQuestSet().reset();
		objectives.save();
		if (AchievementPush.getInstance() != null) {
			AchievementPush.getInstance().save();
		}
	}
	
	/**
	 * Returns null while the quest set is locked, and tryAdvance then does nothing. Matching is by
	 * exact class, so subclasses do not match. If the current set has no match, today's objective
	 * of that type is returned.
	 */
	private <T extends StageResult> T findQuest(Class<T> clazz) {
		if (!questSet.isLocked()) {
			Array<StageResult> current = questSet.getCurrentSet().getQuests();
			for (int i = 0; i < current.size; i++) {
				T quest = (T) current.get(i);
				if (quest.getClass() == clazz) {
					return quest;
				}
			}
			return (T) objectives.getQuestOfType(clazz);
		}
		return null;
	}
	
	/**
	 * The listener is detached while this completion is handled, so it gets no callbacks for it,
	 * and is put back after nextStage.
	 */
	public void submitObjective(StageResult quest) {
		if (questSet.accept(quest)) {
			QuestListener l = listener;
			listener = null;
			handleCompletion(quest);
			questSet.nextStage();
			listener = l;
		}
	}
	
	/**
	 * Returns true only when this completion finished the whole set. With no coin reward, the
	 * message shows the new multiplier, for example "Multiplier x 3"; with a reward of 50 it reads
	 * "Reward : 50coins". AchievementPush gets the multiplier after advanceSet.
	 */
	private boolean handleCompletion(StageResult quest) {
		boolean setCleared = false;
		Logger.info("Stt::finishQuest completed a quest",quest.getName() );
		if (listener != null) {
			listener.onQuestCompleted(quest);
		}
		if (questSet.isSetComplete()) {
			int amount = questSet.getCurrentSet().getReward();
			if (amount > 0) {
				GameData.getInstance().getWallet().addCoins(amount);
			}
			questSet.advanceSet();
			Logger.info("Stt::finishQuest completed a set");
			if (listener != null) {
				if (amount <= 0) {
					listener.onMessage(String
						.format(Locale.US, "Multiplier x %d", questSet.getMultiplier()));
				} else {
					listener.onMessage(String
							.format(Locale.US, "Reward : %dcoins", amount));
				}
			}
			onSetCleared();
			setCleared = true;
			
			if (AchievementPush.getInstance() != null) {
				AchievementPush.getInstance().onQuestsFinished(
						questSet.getMultiplier());
			}
		}
		return setCleared;
	}
	
	private void onSetCleared() {
	}
	
	/**
	 * Stops at the first queued quest that clears a set and empties the queue, so any quests
	 * queued after it in this call are not handled.
	 */
	private void processQueued() {
		for (int i = 0; i < activeQuests.size; i++) {
			if (handleCompletion(activeQuests.get(i))) {
				activeQuests.clear();
				break;
			}
		}
	}
	
	/**
	 * The score quest gets the growth since the last call (never negative), and the record quest
	 * gets the absolute distance. Example: with a best of 1000, a last value of 990 and a distance
	 * of 1010, the result is true. The next call has a last value of 1010, so it returns false.
	 * With no best yet (0), the result is always false.
	 */
	public boolean updateTotalDistance(long distance) {
		long difference = distance - lastProgress;
		if (difference < 0) {
			difference = 0;
		}
		activeQuests.clear();
		ScoreQuest scoreQuest = findQuest(ScoreQuest.class);
		if (tryAdvance(scoreQuest, difference)) {
			activeQuests.add(scoreQuest);
		}
		BreakRecordQuest recordQuest = findQuest(BreakRecordQuest.class);
		if (tryAdvance(recordQuest, distance)) {
			activeQuests.add(recordQuest);
		}
		processQueued();
		boolean broke = false;
		float best = GameData.getInstance().getWallet().getBestScore();
		if (lastProgress <= best && distance > best &&
				best > 0) {
			broke = true;
		}
		lastProgress = distance;
		
		if (AchievementPush.getInstance() != null) {
			AchievementPush.getInstance().setDistance(distance);
		}
		
		return broke;
	}
	
	/**
	 * Amounts of zero or below are ignored entirely, including in the debug statistics.
	 */
	public void addCoins(int amount) {
		if (amount > 0) {
			CollectCoinsQuest quest = findQuest(CollectCoinsQuest.class);
			if (tryAdvance(quest, amount)) {
				handleCompletion(quest);
			}
			if (eventLogger != null) {
				eventLogger.add(Stats.STAT_BANANA, amount);
			}
		}
	}
	
	public void recordDoubleJump() {
		DoubleJumpQuest quest = findQuest(DoubleJumpQuest.class);
		if (tryAdvance(quest, 1)) {
			handleCompletion(quest);
		}
		if (eventLogger != null) {
			eventLogger.add(Stats.STAT_DOUBLE_JUMP, 1);
		}
		if (AchievementPush.getInstance() != null) {
			AchievementPush.getInstance().onDoubleJump();
		}
	}
	
	public void recordCoinsSpent(int amount) {
		SpendCoinsQuest quest = findQuest(SpendCoinsQuest.class);
		if (tryAdvance(quest, amount)) {
			handleCompletion(quest);
		}
		
		if (AchievementPush.getInstance() != null) {
			AchievementPush.getInstance().onCoinsSpent(amount);
		}
	}
	
	public void recordItemUse(int itemType) {
		UseItemQuest quest = findQuest(UseItemQuest.class);
		if (tryAdvance(quest, itemType)) {
			handleCompletion(quest);
		}
	}
	
	public void recordFriendBeaten() {
		DefeatFriendsQuest quest = findQuest(DefeatFriendsQuest.class);
		if (tryAdvance(quest, 1)) {
			handleCompletion(quest);
		}
	}
	
	/**
	 * The type number is passed as the progress value. Only types 0, 8 and 7 are counted in the
	 * debug statistics.
	 */
	public void recordPowerUp(int type) {
		PickUpQuest quest = findQuest(PickUpQuest.class);
		if (tryAdvance(quest, type)) {
			handleCompletion(quest);
		}
		if (eventLogger != null) {
			switch (type) {
			case 0:
				eventLogger.add(Stats.STAT_MAGNET, 1);
				break;
			case 8:
				eventLogger.add(Stats.STAT_SHIELD, 1);
				break;
			case 7:
				eventLogger.add(Stats.STAT_SUPER_COIN, 1);
				break;
			}
		}
	}
	
	public void recordMysteryBoxOpened() {
		OpenMysteryBoxQuest quest = findQuest(OpenMysteryBoxQuest.class);
		if (tryAdvance(quest, 1)) {
			handleCompletion(quest);
		}
	}

	/** A rage starts. */
	public void recordEnrage() {
		FlyInRageQuest quest = findQuest(FlyInRageQuest.class);
		if (tryAdvance(quest, 1)) {
			handleCompletion(quest);
		}
		
		if (AchievementPush.getInstance() != null) {
			AchievementPush.getInstance().onEnrage();
		}
	}
	
	/**
	 * totalTime is cumulative, so only the growth since the last call is counted; going from 1200
	 * to 1250 adds 50. Riding and flying add that same delta to their quest and achievement, while
	 * the suit quest and the distance statistic get it on every call.
	 */
	public void recordTick(long totalTime, boolean riding, boolean flying) {
		long timeDiff = totalTime - lastTime;
		if (timeDiff < 0) {
			timeDiff = 0;
		}
		
		activeQuests.clear();

		if (riding) {
			RideBoarQuest ridingQuest = findQuest(RideBoarQuest.class);
			if (tryAdvance(ridingQuest, timeDiff)) {activeQuests.add(ridingQuest);}
			if (eventLogger != null) {
				eventLogger.add(Stats.STAT_RIDE, (int)timeDiff);
			}
			
			if (AchievementPush.getInstance() != null) {
				AchievementPush.getInstance().onRideDistance(timeDiff);
			}
		}

		if (flying) {
			FlyWithBirdQuest birdQuest = findQuest(FlyWithBirdQuest.class);
			if (tryAdvance(birdQuest, timeDiff)) { activeQuests.add(birdQuest); }
			if (eventLogger != null) {
				eventLogger.add(Stats.STAT_FLY, (int)timeDiff);
			}
			
			if (AchievementPush.getInstance() != null) {
				AchievementPush.getInstance().onFlyDistance(timeDiff);
			}
		}
		
		RunWithSuitQuest runQuest = findQuest(RunWithSuitQuest.class);
		if (tryAdvance(runQuest, timeDiff)) {activeQuests.add(runQuest);}
		if (eventLogger != null) {
			eventLogger.add(Stats.STAT_DISTANCE, (int)timeDiff);
		}

		processQueued();
		lastTime = totalTime;
	}
	
	public void recordDodge() {
		DodgeCrocodileQuest quest = findQuest(DodgeCrocodileQuest.class);
		if (tryAdvance(quest, 1)) {handleCompletion(quest); }
		if (eventLogger != null) {
			eventLogger.add(Stats.STAT_DODGE, 1);
		}
		
		if (AchievementPush.getInstance() != null) {
			AchievementPush.getInstance().onDodge();
		}
	}
	
	/** The runner landed on a ground attacker (the king kong). */
	public void recordJumpOnAttack() {
		JumpKingKongQuest quest = findQuest(JumpKingKongQuest.class);
		if (tryAdvance(quest, 1)) { handleCompletion(quest); }
		if (eventLogger != null) {
			eventLogger.add(Stats.STAT_JUMP_ON_ATTACK, 1);
		}
	}
	
	public void recordSpecialQuest() {
		CompleteDailyQuest quest = findQuest(CompleteDailyQuest.class);
		if (tryAdvance(quest, 1)) { handleCompletion(quest); }
	}
	
	/** The runner touched the water. */
	public void recordSplash() {
		WalkOnWaterQuest quest = findQuest(WalkOnWaterQuest.class);
		if (tryAdvance(quest, 1)) { handleCompletion(quest);}
		
		if (AchievementPush.getInstance() != null) {
			AchievementPush.getInstance().onWalkOnWater();
		}
	}
	
	/** An enemy was smashed. */
	public void recordEnemyHit() {
		KillEnemiesQuest quest = findQuest(KillEnemiesQuest.class);
		if (tryAdvance(quest, 1)) { handleCompletion(quest); }
	}
	
	/** Something was smashed in rage or while untouchable. */
	public void recordSmash() {
		SmashObstaclesQuest quest = findQuest(SmashObstaclesQuest.class);
		if (tryAdvance(quest, 1)) { handleCompletion(quest); }
		if (eventLogger != null) {
			eventLogger.add(Stats.STAT_BREAK_OBSTACLE, 1);
		}
	}
	
	/**
	 * Does nothing while GameFlags is enabled. A daily objective of the same type advances first;
	 * finishing it notifies the listener and credits CompleteDailyQuest. A quest that is itself
	 * today's objective returns false so it isn't completed twice. True only when addProgress
	 * reports completion.
	 */
	private boolean tryAdvance(LongQuest quest, long progress) {
		if (GameFlags.getInstance().isEnabled()) { return false; }
		if (quest != null) {
			// recordSpecialQuest goes back into tryAdvance with CompleteDailyQuest, so finishing
			// today's objective can advance that quest in the same call.
			LongQuest dailyQuest = objectives.getQuestOfType(quest.getClass());
			if (dailyQuest != null && objectives.advanceQuest(progress)) { 
				// completed todays obj
				if (listener != null) {
					listener.onQuestStarted(dailyQuest);
				}
				recordSpecialQuest();
			}
			if (objectives.isCurrentQuest(quest)) { return false; }
			
			if (quest.addProgress(progress)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Both totals are always reset. The rest, including the play count increase of 1, happens only
	 * while the quest set is unlocked.
	 */
	public void resetGame() {
		lastProgress = 0;
		lastTime = 0;
		if (!questSet.isLocked()) {
			clearQuestSet();
			getProfile().reset();
			GameSettings.getInstance().addToPlayCount(1);
			PlayGamesManager.getInstance().reloadIfPending();
			objectives.refresh();
			GameData.getInstance().getBoosts().find(ProgressData.class).reset();
			if (eventLogger != null) {
				eventLogger.reset();
			}
		}
	}
	
	/**
	 * Saves first, then keeps the highest of this run's score, the stored best and the leaderboard
	 * score. Example: 800, 1000 and 1200 store 1200 as the best, but the score submitted is still
	 * this run's 800.
	 */
	public void endGame() {
		Logger.debug("Stt::endGame()");
		save();
		
		long stageBest = getProfile().getScore();
		long globalScore = GameData.getInstance().getWallet().getBestScore();
		long highest = Math.max(stageBest, globalScore);

		RunRecord playerBest = PlayGamesManager.getInstance().getPlayerScore();
		if (playerBest != null) {
			if (playerBest.getScore() > highest) {
				highest = playerBest.getScore();
			}
		}
		
		GameData.getInstance().getWallet().setBestScore(highest);
		PlayGamesManager.getInstance().submitScore(stageBest);
		
		GameData.getInstance().saveAll();
		if (eventLogger != null) {
			eventLogger.print();
		}
	}
	
	/**
	 * Adds 5 to the play count, while resetGame adds 1.
	 */
	public void onLevelStart() {
		if (GameSettings.getInstance() != null) {
			GameSettings.getInstance().addToPlayCount(5);
		}
	}
	
	public void clearQuestSet() {
		questSet.getCurrentSet().reset();
	}
	
}
