/*
 * Formatting delegates to DateFormats, so a null date gives null.
 */
package org.valdevan.date;

import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {
	private DateUtils() {
	}

	/**
	 * 按格式输出日期，如dateFormat(date, "yyyy-MM-dd")
	 */
	public static String dateFormat(Date date, String pattern) {
		return DateFormats.formatDate(date, pattern);
	}
}
