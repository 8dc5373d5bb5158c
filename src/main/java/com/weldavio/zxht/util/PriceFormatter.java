package com.weldavio.zxht.util;

/**
 * Price text of the spec and offer screens.
 */
public class PriceFormatter {

	/**
	 * The price with two decimals, rounded half up: 12.5 gives "12.50". The text parses back as a
	 * double.
	 */
	public static String format(double price) {
		return StringUtils2.formatDecimal(price, 2);
	}
}
