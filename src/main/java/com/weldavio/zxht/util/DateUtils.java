package com.weldavio.zxht.util;

import org.apache.commons.lang.time.DateFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text of the message lists: a day as "yyyy-MM-dd", a time as "HH:mm:ss", and the two joined
 * by a space read back as a Date.
 */
public class DateUtils
{
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	public static final String TIME_PATTERN = "HH:mm:ss";

	/** The day of millis in the default time zone, e.g. "2015-06-01". */
	public static String formatDate(long millis)
	{
		return DateFormatUtils.format(millis, DATE_PATTERN);
	}

	/** The time of day of millis in the default time zone, e.g. "14:05:09". */
	public static String formatTime(long millis)
	{
		return DateFormatUtils.format(millis, TIME_PATTERN);
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss", as formatDate and formatTime joined by a space; null when the
	 * text does not match.
	 */
	public static Date parse(String text)
	{
		try
		{
			return new SimpleDateFormat(DATE_PATTERN + " " + TIME_PATTERN).parse(text);
		}
		catch (ParseException e)
		{
			return null;
		}
	}
}
