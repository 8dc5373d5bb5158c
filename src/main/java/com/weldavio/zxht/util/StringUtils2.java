package com.weldavio.zxht.util;

import java.math.BigDecimal;

import android.content.Context;

import com.weldavio.zxht.utils.StringUtils;

/**
 * String helpers of the newer screens: empty and blank checks, resource text, e-mail checks and
 * decimal text.
 */
public class StringUtils2 {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	/**
	 * True unless str is null or "".
	 */
	public static boolean isNotEmpty(String str) {
		return !StringUtils.isEmpty(str);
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
		return StringUtils.getString(context, resId);
	}

	/**
	 * The text of string resource resId.
	 */
	public static String getResString(Context context, int resId) {
		return StringUtils.getString(context, resId);
	}

	/**
	 * Whether str is one whole e-mail address.
	 */
	public static boolean isEmail(String str) {
		return StringUtils.isEmail(str);
	}

	/**
	 * Whether str is one whole e-mail address (the e-mail fields' check).
	 */
	public static boolean isValid(String str) {
		return StringUtils.isEmail(str);
	}

	/**
	 * Whether str has the format of an e-mail address.
	 */
	public static boolean isValidFormat(String str) {
		return StringUtils.isEmail(str);
	}

	/**
	 * The amount with exactly scale decimals, rounded half up: 12.5 with 2 gives "12.50".
	 */
	public static String formatDecimal(double value, int scale) {
		return StringUtils.formatMoney(value, scale);
	}

	/**
	 * The decimal text with exactly scale decimals, rounded half up: "12.5" with 2 gives "12.50".
	 */
	public static String formatDecimal(String value, int scale) {
		return new BigDecimal(value.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
