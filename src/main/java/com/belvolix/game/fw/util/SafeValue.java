package com.belvolix.game.fw.util;

import java.util.Random;

/**
 * An int kept XOR-masked in memory, so that memory scanners do not find its plain value. Each set
 * picks a new mask.
 */
public class SafeValue {

	private static final Random random = new Random();

	private int mask;
	private int masked;

	public SafeValue() {
		set(0);
	}

	public void set(int value) {
		mask = random.nextInt();
		masked = value ^ mask;
	}

	public int get() {
		return masked ^ mask;
	}
}
