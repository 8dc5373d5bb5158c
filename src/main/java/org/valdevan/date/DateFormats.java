/*
 * Converts between Date and text with one pattern, using commons-lang. A null date formats to
 * null, and text that cannot be read parses to null.
 */
package org.valdevan.date;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * 日期与字符串互转
 */
public class DateFormats {
	private DateFormats() {
	}

	/**
	 * 按格式输出日期，date为null时返回null
	 */
	public static String formatDate(Date date, String pattern) {
		return date == null ? null : DateFormatUtils.format(date, pattern);
	}

	/**
	 * 按格式解析日期，解析失败时返回null
	 */
	public static Date parseDate(String text, String pattern) {
		try {
			// DateUtils tries each pattern of the array in turn; here there is only one.
			return DateUtils.parseDate(text, new String[] { pattern });
		} catch (ParseException e) {
			// Callers must check for null instead of catching an exception.
			e.printStackTrace();
			return null;
		}
	}
}
