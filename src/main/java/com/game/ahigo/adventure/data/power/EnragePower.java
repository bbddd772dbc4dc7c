/*
 * Levelled power whose enrage time in seconds comes from a six-entry table by level and is written
 * into the description.
 */
package com.game.ahigo.adventure.data.power;

import java.util.Locale;

/**
 * Belvolix đi vào "cuồng nộ" cho "duration" giây.
 * 
 */
public class EnragePower extends LevelledPower {
	private static int[] durations = new int[] { 10, 12, 15, 19, 24, 30 };
	private float remaining;

	private float getRemaining() {
		return remaining;
	}

	@Override
	protected void initLevelCosts() {
		levelCosts = new int[] {500, 1500, 4500, 15000, 40000 };
	}

	@Override
	public void setLevel(int newLevel) {
		super.setLevel(newLevel);
		// Set on each level change, including the call from the parent constructor, so the
		// description is ready before create returns.
		remaining = valueAt(getLevel());
		setDescription(String.format(Locale.US, "Enraged Belvolix lasts for %d seconds",
				(int) getRemaining()));
	}

	@Override
	public String getIcon() {
		return "i_fever.png";
	}

	@Override
	protected float valueAt(int level) {
		// Clamps to 0..5. For example, level 3 plus a bonus of 4 reads 30.
		if (level < 0) {
			level = 0;
		} else if (level > 5) {
			level = 5;
		}
		return durations[level];
	}

	private EnragePower() {
		super(6);
	}

	public static EnragePower create() {
		EnragePower p = new EnragePower();
		p.setTitle("Enrage");
		return p;
	}
}
