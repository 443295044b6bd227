/*
 * Hashes bytes with MD5 and writes the 16-byte digest as 32 lower-case hex digits.
 */
package net.selrozo.ssl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of bytes as lower-case hex. */
public class Md5 {

	public static String digest(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				// Masking with 0xff turns a byte of -1 into 255, which prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
