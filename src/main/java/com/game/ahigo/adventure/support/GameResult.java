/*
 * Holds the outcome of one run in a single shared instance. update overwrites that instance and
 * returns it, so any reference kept from an earlier call shows the newest values.
 */
package com.game.ahigo.adventure.support;

public class GameResult {
	/**
	 * Status is stored as a plain int; update accepts any value without checking it against these
	 * constants.
	 */
	public static final int STATUS_NONE = 0;
	public static final int STATUS_WON = 1;
	public static final int STATUS_LOST = 2;
	public static final int STATUS_RETRY = 3;
	public static final int STATUS_PAUSED = 4;
	public static final int STATUS_QUIT = 5;
	private static GameResult instance;
	private int status;
	private long score;
	private long totalScore;
	private RunRecord record;
	
	private GameResult() {}
	
	public int getStatus() {
		return status;
	}
	
	public long getScore() {
		return score;
	}
	
	public long getTotalScore() {
		return totalScore;
	}
	
	public RunRecord getRecord() {
		return record;
	}
	
	public static GameResult update(int status,
			long score, long totalScore, RunRecord record) {
		if (instance == null) {
			instance = new GameResult();
		}
		instance.status = status;
		instance.score = score;
		instance.totalScore = totalScore;
		instance.record = record;
		return instance;
	}
}
