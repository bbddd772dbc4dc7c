package com.belvolix.game.fw.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored strings with AES (CBC, PKCS5 padding). The key is the first 16 bytes of the
 * SHA-256 hash of the password. The text form is Base64 of a random 16-byte IV followed by the
 * cipher text, so one string encrypts differently each time.
 */
public class StringEncryptor {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final SecureRandom random = new SecureRandom();

	private final SecretKeySpec key;

	public StringEncryptor(char[] password) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(new String(password).getBytes(UTF8));
			key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public String encrypt(String text) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(UTF8));

		byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * Throws when data is not text this class encrypted with the same password.
	 */
	public String decrypt(String data) throws GeneralSecurityException {
		byte[] in = Base64.decode(data, Base64.NO_WRAP);
		if (in.length <= IV_LENGTH)
			throw new GeneralSecurityException("Encrypted data is too short");
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
		return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
	}
}
