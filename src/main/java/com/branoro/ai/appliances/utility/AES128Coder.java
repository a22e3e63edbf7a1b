/*
 * Each call makes its own Cipher, so no cipher state is shared between calls. Example: 5 bytes of
 * plain text pad to one 16-byte block, which encodes as 32 hex characters.
 */
package com.branoro.ai.appliances.utility;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-character key (its UTF-8 bytes); cipher text as hex.
 */
public class AES128Coder {
	private static final String TAG = "AES128Coder";
	private static final String ALGORITHM = "AES";
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private AES128Coder() {
	}

	/**
	 * @return the cipher text of the UTF-8 bytes of plain, as lowercase hex
	 */
	public static String encode(String plain, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// A key whose UTF-8 bytes are not a valid AES key length makes init throw; a 16-byte key
		// gives AES-128.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
		return Util.bytesToLcHexString(cipher.doFinal(plain.getBytes("UTF-8")));
	}

	/**
	 * @param hex cipher text as hex (either case)
	 * @return the plain text, decoded as UTF-8
	 */
	public static String decode(String hex, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
		// A wrong key or altered cipher text normally fails the padding check in doFinal and
		// throws, rather than returning garbage.
		return new String(cipher.doFinal(Util.hexStringToBytes(hex)), "UTF-8");
	}
}
