package com.weldavio.zxht.image;

import java.util.regex.Pattern;

/**
 * Input checks of the account and profile screens: mobile numbers, passwords, nicknames and
 * receiver names. The length limits of nicknames and names are checked by the screens.
 */
public class PasswordUtils {

	/** A mainland mobile number: 11 digits starting with 1. */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/** Password characters: visible ASCII letters, digits and symbols, no spaces. */
	private static final Pattern PASSWORD_CHARS = Pattern.compile("^[\\x21-\\x7E]*$");

	private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_-]+$");

	private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z\\u00b7. ]+$");

	private static final int PASSWORD_MIN = 6;

	private static final int PASSWORD_MAX = 16;

	/**
	 * Whether str is a mobile number, e.g. "13800138000".
	 */
	public static boolean isPhone(String str) {
		return str != null && PHONE.matcher(str).matches();
	}

	/**
	 * True when the password holds a character other than visible ASCII (a space, a Chinese
	 * character...). The length is not checked.
	 */
	public static boolean hasInvalidChars(String password) {
		return password == null || !PASSWORD_CHARS.matcher(password).matches();
	}

	/**
	 * True when the password has invalid characters or is not 6 to 16 characters long.
	 */
	public static boolean isInvalidPassword(String password) {
		return hasInvalidChars(password) || password.length() < PASSWORD_MIN
				|| password.length() > PASSWORD_MAX;
	}

	/**
	 * Whether the nickname holds only Chinese characters, letters, digits, '_' and '-'.
	 */
	public static boolean isValidNickname(String nickname) {
		return nickname != null && NICKNAME.matcher(nickname).matches();
	}

	/**
	 * Whether the person's name holds only Chinese characters, letters, spaces, '.' and '·'.
	 */
	public static boolean isValidName(String name) {
		return name != null && NAME.matcher(name).matches();
	}
}
