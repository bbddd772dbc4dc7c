package com.game.ahigo.adventure.objects2;

import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.objects2.UpgradeInfo;
import com.game.belvolix.adventure.panda.Actor;

/**
 * The score of one run (held by StatsManager.getProfile()): distance, coins, power-ups and
 * smashes. Each gain is scored with the multiplier in force when it is made, so the score never
 * exceeds the parts scored with the final multiplier (GameOverScene caps its tally at it).
 */
public class ScoreCalculator {
	/** The runner moves in pixels; ten make a metre. */
	private static final float PIXELS_PER_METRE = 10f;
	private static final int COIN_POINTS = 10;
	private static final int BONUS_POINTS = 100;
	private static final int SMASH_POINTS = 10;
	private static final int REVIVE_COST = 500;

	private long score;
	private float distance;
	private float coins;
	private int bonusTotal;
	private int smashes;
	private long smashPoints;
	private int revives;
	private boolean freeRevive;
	private float sessionStart = -1;

	public static ScoreCalculator create() {
		return new ScoreCalculator();
	}

	public static long distanceScore(long metres, int multiplier) {
		return metres * multiplier;
	}

	public static long coinScore(long coins, int multiplier) {
		return coins * COIN_POINTS * multiplier;
	}

	/** bonus is the number of power-ups picked up. */
	public static long bonusScore(int bonus, int multiplier) {
		return (long) bonus * BONUS_POINTS * multiplier;
	}

	/** Starts a new run: everything back to 0. */
	public void reset() {
		score = 0;
		distance = 0;
		coins = 0;
		bonusTotal = 0;
		smashes = 0;
		smashPoints = 0;
		revives = 0;
		freeRevive = false;
		sessionStart = -1;
	}

	/** The run goes on after a revive; the next one costs more. */
	public void addRevive() {
		revives++;
	}

	private static UpgradeInfo outfit() {
		return GameData.getInstance().getOutfits().getSelected().getUpgradeInfo();
	}

	/** The mission multiplier plus the score levels of the outfit worn. */
	public int getMultiplier() {
		return StatsManager.getInstance().getQuestSet().getMultiplier() + outfit().getScoreLevel();
	}

	public long getScore() {
		return score;
	}

	/** Whole metres run. */
	public int getDistance() {
		return (int) distance;
	}

	/** Adds the pixels run; each whole metre reached scores. */
	public void addDistance(float pixels) {
		setDistance(distance + pixels / PIXELS_PER_METRE);
	}

	/** Moves the run to the given metres (the score boost), scoring the metres in between. */
	public void setDistance(float metres) {
		long gained = (long) metres - (long) distance;
		distance = metres;
		score += distanceScore(gained, getMultiplier());
	}

	/** A fly or ride starts: getMeters counts from here. */
	public void startSession() {
		sessionStart = distance;
	}

	public void endBoost() {
		sessionStart = -1;
	}

	/** Metres since startSession, 0 outside a fly or ride. */
	public int getMeters() {
		return sessionStart < 0 ? 0 : (int) (distance - sessionStart);
	}

	/** Coins collected in this run, with the outfit and ride bonuses. */
	public int getCoinScore() {
		return (int) coins;
	}

	/**
	 * Collects count coins raised by bonus (0.25 = 25% more). Each whole coin scores and goes into
	 * the wallet.
	 */
	public void addCoinScore(int count, float bonus) {
		float before = coins;
		coins += count * (1f + bonus);
		int gained = (int) coins - (int) before;
		if (gained > 0) {
			score += coinScore(gained, getMultiplier());
			GameData.getInstance().getWallet().addCoins(gained);
			BonusManager.refresh();
		}
	}

	/** Power-ups picked up. */
	public int getBonusTotal() {
		return bonusTotal;
	}

	public void addCombo(int count) {
		bonusTotal += count;
		score += bonusScore(count, getMultiplier());
	}

	public int getSmashes() {
		return smashes;
	}

	/** Points earned by smashing in this run. */
	public long getSmashPoints() {
		return smashPoints;
	}

	/** Scores a smash at the combo multiplier and returns its points; every actor is worth the same. */
	public int addSmashScore(Actor smashed, int combo) {
		int points = SMASH_POINTS * combo;
		smashes++;
		smashPoints += points;
		score += points;
		return points;
	}

	/** A revive boost used in this run makes its first revive free. */
	public void grantFreeRevive() {
		freeRevive = true;
	}

	/**
	 * Doubles with each revive of the run; the first is free in an outfit that grants it or after
	 * a revive boost.
	 */
	public int getReviveCost() {
		return revives == 0 && (freeRevive || outfit().getFreeRevive()) ? 0 : REVIVE_COST << revives;
	}

	/** The number of the revive on offer: 1 for the first of the run. */
	public int getReviveTarget() {
		return revives + 1;
	}
}
