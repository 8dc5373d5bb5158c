package com.weldavio.zxht.util;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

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

	/** A quantity field takes whole numbers only. */
	public static void setupNumberInput(EditText input) {
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/** A price field takes a decimal with at most two places: "12.34" is kept, a third digit is refused. */
	public static void setupPriceInput(EditText input) {
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		input.setFilters(new InputFilter[] { (source, start, end, dest, dstart, dend) -> {
			String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length());
			return text.matches("\\d*(\\.\\d{0,2})?") ? null : "";
		} });
	}
}
