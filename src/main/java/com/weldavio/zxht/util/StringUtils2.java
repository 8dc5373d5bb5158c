package com.weldavio.zxht.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import android.content.Context;

/**
 * String helpers of the screens: empty and blank checks, resource text, the e-mail check and
 * decimal text.
 */
public class StringUtils2 {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * True for null or "", as commons-lang counts it; blanks are not empty.
	 */
	public static boolean isEmpty(String str) {
		return org.apache.commons.lang.StringUtils.isEmpty(str);
	}

	/**
	 * True unless str is null or "".
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * True for null, "" or whitespace only.
	 */
	public static boolean isBlank(String str) {
		return org.apache.commons.lang.StringUtils.isBlank(str);
	}

	/**
	 * The text of string resource resId.
	 */
	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * Whether str is one whole address such as name@mail.example.com; surrounding spaces fail.
	 */
	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	/**
	 * The amount with exactly scale decimals, rounded half up: 12.5 with 2 gives "12.50".
	 */
	public static String formatDecimal(double value, int scale) {
		return formatDecimal(String.valueOf(value), scale);
	}

	/**
	 * The decimal text with exactly scale decimals, rounded half up: "12.5" with 2 gives "12.50".
	 */
	public static String formatDecimal(String value, int scale) {
		return new BigDecimal(value.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
