package com.weldavio.zxht.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * String helpers of the older screens: empty checks, resource text, e-mail check and money text.
 */
public class StringUtils {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * True for null or "", as commons-lang counts it; blanks are not empty.
	 */
	public static boolean isEmpty(String str) {
		return org.apache.commons.lang.StringUtils.isEmpty(str);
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
	public static String formatMoney(double money, int scale) {
		return new BigDecimal(String.valueOf(money)).setScale(scale, BigDecimal.ROUND_HALF_UP)
				.toPlainString();
	}
}
