/*
 * Wraps a StringEncryptor built from a fixed password in a singleton whose calls log failures
 * instead of throwing; init must run before getInstance returns anything but null.
 */
package com.game.belvolix.adventure.support;

import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.StringEncryptor;

public class StringCipher {

	private static StringCipher instance;
	private StringEncryptor cipher;

	private StringCipher() {
		char[] password = new char[] { 'C', 'H', 'A', 'N', 'G', 'E', '_',
				'M', 'E' };

		cipher = new StringEncryptor(password);
	}

	public static void init() {
		instance = new StringCipher();
	}

	public static StringCipher getInstance() {
		return instance;
	}

	/**
	 * Returns null when decryption fails.
	 */
	public String decrypt(String data) {
		String result = null;

		try {
			result = cipher.decrypt(data);
		} catch (Exception ex) {
			Logger.error(ex.getMessage());
		}
		return result;
	}

	/**
	 * A null input encrypts the text "null"; on failure the input is returned unencrypted.
	 */
	public String encrypt(String data) {
		String result = null;

		try {
			result = cipher.encrypt(String.valueOf(data));
		} catch (Exception ex) {
			Logger.error(ex.getMessage());
			result = String.valueOf(data);
		}
		return result;
	}
}
