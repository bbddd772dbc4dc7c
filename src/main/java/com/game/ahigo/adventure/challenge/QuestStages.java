/*
 * Builds and tracks a fixed ladder of quest stages on top of the StageManager base. loadStage
 * fills the current set with three quests for each of stages 0 to 33, registering each under a
 * numeric id through addQuest, then sets mode 1, bonus 0 and a target score that rises by 250 per
 * stage. When unlockStage gets a stage outside the stage count, startCycle reloads one of stages
 * 30 to 33 in rotation and overrides the set with mode 0, bonus 5000 and a flat target score of
 * 9000. getCompletionPercent and getStage report progress in the current set and across stages.
 */
package com.game.ahigo.adventure.challenge;

import android.content.Context;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.stage.StageManager;
import com.belvolix.game.fw.stage.StageResult;

public class QuestStages extends StageManager {
	public QuestStages(Context context, int slot) {
		super(context, slot);
	}

	/**
	 * Each done quest adds an equal share of 100: with three quests, two done give 66.66, which
	 * the int cast truncates to 66. The cap handles float sums just past 100, and an empty set
	 * leaves completion at 0.
	 */
	public int getCompletionPercent() {
		Array<StageResult> quests = getCurrentSet().getQuests();
		float completion = 0;
		for (int i = 0; i < quests.size; i++) {
			if (quests.get(i).isDone()) {
				completion += (100f / (float)quests.size);
			}
		}

		if (completion > 100)
			completion = 100;

		return (int)(completion < 1 ? 0 : completion);
	}

	/* return stage number, which is finished stage + 1, capped at the stage count + 1 */
	public int getStage() {
		// Example: with a stage count of 34, 40 finished stages give min(40, 34) + 1 = 35, and 2
		// finished stages give 3.
		return Math.min(getFinishedStage(), getStageCount()) + 1;
	}

	/*
	Quests never lock and this method always returns false
	 */
	@Override
	public boolean isLocked() {
		return false;
	}

	/**
	 * Negative stages and stages at or past the stage count go to startCycle instead of the base
	 * unlock, so play continues after the last defined stage.
	 */
	@Override
	protected void unlockStage(int stage) {
		// complete stage
		if (stage < 0 || stage >= getStageCount())
			startCycle(stage); // start new cycle if we have completed all stages
		else
			super.unlockStage(stage);
	}

	/*
	fills the given stage with its quests
	 */
	@Override
	protected void loadStage(int stage) {
		// In every case below the same id goes with the same quest class (1 is always ScoreQuest,
		// 9 PickUpQuest, 7 BreakRecordQuest and so on); a stage outside 0 to 33 matches no case
		// and adds no quests, yet still gets the mode, bonus and target score set after the
		// switch.
		switch (stage) {
			case 0:
				// ScoreQuest stores difficulty 0 whatever is passed, so its progress is never
				// written by saveState.
				addQuest(1, new ScoreQuest()
					.setTarget(1500)
					.setDifficulty(0));
				// PickUpQuest is fed the picked-up type, so only type 8 pickups count here, one
				// each.
				addQuest(9, new PickUpQuest()
					.setPowerUpType(8)
					.setTarget(2)
					.setDifficulty(1));
				// DoubleJumpQuest keeps the difficulty it is given, so this 1 makes its progress
				// persistent.
				addQuest(4, new DoubleJumpQuest()
					.setTarget(15)
					.setDifficulty(1));
				break;
			case 1:
				// BreakRecordQuest stores this 0 as 1, and its target of 1 goes unused because
				// getTarget returns the wallet's best score.
				addQuest(7, new BreakRecordQuest()
					.setTarget(1)
					.setDifficulty(0));
				// OpenMysteryBoxQuest always stores difficulty 1, so its progress is saved.
				addQuest(10, new OpenMysteryBoxQuest()
					.setTarget(2)
					.setDifficulty(1));
				// FlyInRageQuest keeps difficulty 0 here, so its progress is not saved and reset
				// clears it.
				addQuest(11, new FlyInRageQuest()
					.setTarget(1)
					.setDifficulty(0));
				break;
			case 2:
				addQuest(12, new RideBoarQuest()
					.setTarget(250)
					.setDifficulty(0));
				addQuest(3, new CollectCoinsQuest()
					.setTarget(500)
					.setDifficulty(1));
				addQuest(18, new WalkOnWaterQuest()
					.setTarget(5)
					.setDifficulty(1));
				break;

			case 3:
				// CompleteDailyQuest forces difficulty 1, so its progress is written by saveState.
				addQuest(16, new CompleteDailyQuest()
					.setTarget(1)
					.setDifficulty(1));
				addQuest(19, new SmashObstaclesQuest()
					.setTarget(30)
					.setDifficulty(1));
				// UseItemQuest counts one per use of item type 2 only, and always stores
				// difficulty 1.
				addQuest(6, new UseItemQuest()
					.setItemType(2)
					.setTarget(1)
					.setDifficulty(1));
				break;

			case 4:
				// DefeatFriendsQuest stores this 1 as 0, so its progress is not persisted.
				addQuest(8, new DefeatFriendsQuest()
					.setTarget(1)
					.setDifficulty(1));
				// SpendCoinsQuest always stores difficulty 1, so its summed progress persists.
				addQuest(5, new SpendCoinsQuest()
					.setTarget(2000)
					.setDifficulty(1));
				// setKingKongTarget is never called, so the jump-count filter stays at -1 and
				// every report adds one toward 10.
				addQuest(15, new JumpKingKongQuest()
					.setTarget(10)
					.setDifficulty(1));
				break;

			case 5:
				addQuest(14, new DodgeCrocodileQuest()
					.setTarget(10)
					.setDifficulty(1));
				// A power-up type of 0 is a real filter, unlike the default -1, so only type 0
				// pickups count.
				addQuest(9, new PickUpQuest()
					.setPowerUpType(0)
					.setTarget(5)
					.setDifficulty(1));
				addQuest(13, new FlyWithBirdQuest()
					.setTarget(500)
					.setDifficulty(1));
				break;

			case 6:
				addQuest(1, new ScoreQuest()
					.setTarget(30000)
					.setDifficulty(0));
				addQuest(10, new OpenMysteryBoxQuest()
					.setTarget(3)
					.setDifficulty(1));
				addQuest(12, new RideBoarQuest()
					.setTarget(1000)
					.setDifficulty(1));
				break;

			case 7:
				// Target 1 is ignored here as well; completion needs a reported score at or above
				// the current best.
				addQuest(7, new BreakRecordQuest()
					.setTarget(1)
					.setDifficulty(1));
				addQuest(9, new PickUpQuest()
					.setPowerUpType(7)
					.setTarget(10)
					.setDifficulty(1));
				addQuest(3, new CollectCoinsQuest()
					.setTarget(500)
					.setDifficulty(0));
				break;

			case 8:
				addQuest(4, new DoubleJumpQuest()
					.setTarget(45)
					.setDifficulty(0));
				addQuest(11, new FlyInRageQuest()
					.setTarget(5)
					.setDifficulty(1));
				addQuest(6, new UseItemQuest()
					.setItemType(5)
					.setTarget(1)
					.setDifficulty(1));
				break;

			case 9:
				addQuest(8, new DefeatFriendsQuest()
					.setTarget(2)
					.setDifficulty(0));
				addQuest(16, new CompleteDailyQuest()
					.setTarget(1)
					.setDifficulty(1));
				addQuest(14, new DodgeCrocodileQuest()
					.setTarget(20)
					.setDifficulty(1));
				break;

			case 10:
				addQuest(19, new SmashObstaclesQuest()
					.setTarget(30)
					.setDifficulty(0));
				addQuest(18, new WalkOnWaterQuest()
					.setTarget(5)
					.setDifficulty(0));
				addQuest(5, new SpendCoinsQuest()
					.setTarget(5000)
					.setDifficulty(1));
				break;

			case 11:
				addQuest(13, new FlyWithBirdQuest()
					.setTarget(500)
					.setDifficulty(0));
				// PickUpQuest does not override setDifficulty, so this 0 is kept and its progress
				// is not saved.
				addQuest(9, new PickUpQuest()
					.setPowerUpType(8)
					.setTarget(2)
					.setDifficulty(0));
				addQuest(15, new JumpKingKongQuest()
					.setTarget(25)
					.setDifficulty(1));
				break;

			case 12:
				addQuest(6, new UseItemQuest()
					.setItemType(1)
					.setTarget(1)
					.setDifficulty(1));
				addQuest(1, new ScoreQuest()
					.setTarget(100000)
					.setDifficulty(0));
				addQuest(12, new RideBoarQuest()
					.setTarget(500)
					.setDifficulty(0));
				break;

			case 13:
				addQuest(7, new BreakRecordQuest()
					.setTarget(1)
					.setDifficulty(1));
				addQuest(19, new SmashObstaclesQuest()
					.setTarget(100)
					.setDifficulty(1));
				// mystery boxes
				addQuest(10, new OpenMysteryBoxQuest()
					.setTarget(4)
					.setDifficulty(1));
				break;

			case 14:
				addQuest(11, new FlyInRageQuest()
					.setTarget(2)
					.setDifficulty(0));
				addQuest(4, new DoubleJumpQuest()
					.setTarget(200)
					.setDifficulty(1));
				addQuest(3, new CollectCoinsQuest()
					.setTarget(2500)
					.setDifficulty(1));
				break;

			case 15:
				addQuest(9, new PickUpQuest()
					.setPowerUpType(0)
					.setTarget(10)
					.setDifficulty(1));
				addQuest(18, new WalkOnWaterQuest()
					.setTarget(20)
					.setDifficulty(1));
				addQuest(15, new JumpKingKongQuest()
					.setTarget(10)
					.setDifficulty(0));
				break;

			case 16:
				addQuest(13, new FlyWithBirdQuest()
					.setTarget(750)
					.setDifficulty(0));
				addQuest(6, new UseItemQuest()
					.setItemType(2)
					.setTarget(2)
					.setDifficulty(1));
				addQuest(14, new DodgeCrocodileQuest()
					.setTarget(10)
					.setDifficulty(0));
				break;

			case 17:
				addQuest(5, new SpendCoinsQuest()
					.setTarget(20000)
					.setDifficulty(1));
				addQuest(8, new DefeatFriendsQuest()
					.setTarget(3)
					.setDifficulty(0));
				addQuest(16, new CompleteDailyQuest()
					.setTarget(2)
					.setDifficulty(1));
				break;

			case 18:
				addQuest(19, new SmashObstaclesQuest()
					.setTarget(60)
					.setDifficulty(0));
				addQuest(9, new PickUpQuest()
					.setPowerUpType(7)
					.setTarget(5)
					.setDifficulty(0));
				addQuest(4, new DoubleJumpQuest()
					.setTarget(300)
					.setDifficulty(1));
				break;

			case 19:
				addQuest(7, new BreakRecordQuest()
					.setTarget(1)
					.setDifficulty(0));
				addQuest(10, new OpenMysteryBoxQuest()
					.setTarget(5)
					.setDifficulty(1));
				addQuest(11, new FlyInRageQuest()
					.setTarget(10)
					.setDifficulty(1));
				break;

			case 20:
				addQuest(12, new RideBoarQuest()
					.setTarget(2000)
					.setDifficulty(1));
				addQuest(18, new WalkOnWaterQuest()
					.setTarget(10)
					.setDifficulty(0));
				addQuest(15, new JumpKingKongQuest()
					.setTarget(15)
					.setDifficulty(0));
				break;

			case 21:
				addQuest(1, new ScoreQuest()
					.setTarget(400000)
					.setDifficulty(0));
				addQuest(16, new CompleteDailyQuest()
					.setTarget(2)
					.setDifficulty(1));
				addQuest(6, new UseItemQuest()
					.setItemType(5)
					.setTarget(2)
					.setDifficulty(1));
				break;

			case 22:
				addQuest(9, new PickUpQuest()
					.setPowerUpType(8)
					.setTarget(15)
					.setDifficulty(1));
				addQuest(5, new SpendCoinsQuest()
					.setTarget(40000)
					.setDifficulty(1));
				addQuest(13, new FlyWithBirdQuest()
					.setTarget(1000)
					.setDifficulty(0));
				break;

			case 23:
				addQuest(8, new DefeatFriendsQuest()
					.setTarget(4)
					.setDifficulty(0));
				addQuest(14, new DodgeCrocodileQuest()
					.setTarget(30)
					.setDifficulty(1));
				addQuest(3, new CollectCoinsQuest()
					.setTarget(1000)
					.setDifficulty(0));
				break;

			case 24:
				addQuest(11, new FlyInRageQuest()
					.setTarget(3)
					.setDifficulty(0));
				addQuest(10, new OpenMysteryBoxQuest()
					.setTarget(6)
					.setDifficulty(1));
				addQuest(12, new RideBoarQuest()
					.setTarget(1000)
					.setDifficulty(0));
				break;

			case 25:
				addQuest(9, new PickUpQuest()
					.setPowerUpType(0)
					.setTarget(4)
					.setDifficulty(0));
				addQuest(4, new DoubleJumpQuest()
					.setTarget(100)
					.setDifficulty(0));
				addQuest(15, new JumpKingKongQuest()
					.setTarget(40)
					.setDifficulty(1));
				break;

			case 26:
				addQuest(13, new FlyWithBirdQuest()
					.setTarget(2000)
					.setDifficulty(1));
				addQuest(5, new SpendCoinsQuest()
					.setTarget(80000)
					.setDifficulty(1));
				addQuest(6, new UseItemQuest()
					.setItemType(1)
					.setTarget(2)
					.setDifficulty(1));
				break;

			case 27:
				addQuest(8, new DefeatFriendsQuest()
					.setTarget(5)
					.setDifficulty(0));
				addQuest(16, new CompleteDailyQuest()
					.setTarget(3)
					.setDifficulty(1));
				addQuest(14, new DodgeCrocodileQuest()
					.setTarget(15)
					.setDifficulty(0));
				break;

			case 28:
				addQuest(19, new SmashObstaclesQuest()
					.setTarget(200)
					.setDifficulty(1));
				addQuest(7, new BreakRecordQuest()
					.setTarget(1)
					.setDifficulty(1));
				addQuest(3, new CollectCoinsQuest()
					.setTarget(5000)
					.setDifficulty(1));
				break;

			case 29:
				addQuest(1, new ScoreQuest()
					.setTarget(750000)
					.setDifficulty(0));
				addQuest(9, new PickUpQuest()
					.setPowerUpType(7)
					.setTarget(20)
					.setDifficulty(1));
				addQuest(18, new WalkOnWaterQuest()
					.setTarget(40)
					.setDifficulty(1));
				break;

			case 30:
				// Stages 30 to 33 are also the ones startCycle reloads once the stage count is
				// passed.
				addQuest(15, new JumpKingKongQuest()
					.setTarget(20)
					.setDifficulty(1));
				addQuest(13, new FlyWithBirdQuest()
					.setTarget(2000)
					.setDifficulty(1));
				addQuest(19, new SmashObstaclesQuest()
					.setTarget(90)
					.setDifficulty(1));
				break;

			case 31:
				addQuest(8, new DefeatFriendsQuest()
					.setTarget(5)
					.setDifficulty(0));
				addQuest(16, new CompleteDailyQuest()
					.setTarget(3)
					.setDifficulty(1));
				addQuest(14, new DodgeCrocodileQuest()
					.setTarget(15)
					.setDifficulty(0));
				break;

			case 32:
				addQuest(12, new RideBoarQuest()
					.setTarget(1000)
					.setDifficulty(0));
				addQuest(7, new BreakRecordQuest()
					.setTarget(1)
					.setDifficulty(1));
				addQuest(3, new CollectCoinsQuest()
					.setTarget(5000)
					.setDifficulty(1));
				break;

			case 33:
				addQuest(1, new ScoreQuest()
					.setTarget(1000000)
					.setDifficulty(0));
				addQuest(9, new PickUpQuest()
					.setPowerUpType(7)
					.setTarget(20)
					.setDifficulty(1));
				addQuest(18, new WalkOnWaterQuest()
					.setTarget(15)
					.setDifficulty(1));
				break;
		}
		// These lines run after the switch for every stage, and startCycle replaces all three
		// values right after it calls this method.
		getCurrentSet().setMode(1);
		getCurrentSet().setBonus(0);
		// Example: stage 0 gives 1500, stage 10 gives 4000 and stage 33 gives 9750.
		for (StageResult r : getCurrentSet().getQuests())
			r.setTargetScore(1500 + stage * 250); // target score is 1500, +250 for each stage
	}

	/**
	 * The stage is made relative to the stage count, and the remainder by 4 then picks stage 30,
	 * 31, 32 or 33. Example: with a count of 34, stage 35 gives 1 and loads stage 31; for stage -1
	 * Java's negative remainder gives -35 % 4 = -3 and loads stage 27.
	 */
	private void startCycle(int stage) {
		int lastStage = getStageCount();
		stage -= lastStage;
		loadStage(30 + stage % 4); // repeat the last four stages
		getCurrentSet().setMode(0);
		getCurrentSet().setBonus(5000);
		for (StageResult r : getCurrentSet().getQuests())
			r.setTargetScore(9000);
	}
}
