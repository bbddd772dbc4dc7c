package com.belvolix.game.fw.util;

import java.util.Random;

/**
 * A long kept XOR-masked in memory, like SafeValue, e.g. for a score. Each setValue picks a new
 * mask.
 */
public class Counter {

	private static final Random random = new Random();

	private long mask;
	private long masked;

	public Counter() {
		setValue(0);
	}

	public void setValue(long value) {
		mask = random.nextLong();
		masked = value ^ mask;
	}

	public long getValue() {
		return masked ^ mask;
	}
}
