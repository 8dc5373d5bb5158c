package com.weldavio.zxht.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of passwords as the server takes them: 32 lower-case hex digits of the UTF-8 text.
 */
public class Md5Helper {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private static final Md5Helper INSTANCE = new Md5Helper();

	public static Md5Helper getInstance() {
		return INSTANCE;
	}

	/**
	 * The MD5 digest of text as lower-case hex, e.g. "123456" gives
	 * "e10adc3949ba59abbe56e057f20f883e".
	 */
	public String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
				out[i * 2 + 1] = HEX[digest[i] & 0xf];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
