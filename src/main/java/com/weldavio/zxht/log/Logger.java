package com.weldavio.zxht.log;

import android.util.Log;

/**
 * 日志类，底层封装了log，只有error级别的日志会输出
 */
public class Logger {

	/**
	 * 详细信息，不输出
	 * 
	 * @param tag
	 * @param content
	 */
	public static void verbose(String tag, String content) {
	}

	/**
	 * 开发信息，不输出
	 * 
	 * @param tag
	 * @param content
	 */
	public static void debug(String tag, String content) {
	}

	/**
	 * 相关信息，不输出
	 * 
	 * @param tag
	 * @param content
	 */
	public static void info(String tag, String content) {
	}

	/**
	 * 可能导致问题的信息，不输出
	 * 
	 * @param tag
	 * @param content
	 */
	public static void warn(String tag, String content) {
	}

	/**
	 * Only error reaches logcat. Verbose, debug, info and warn are empty, so their message strings
	 * are still built and then discarded.
	 */
	public static void error(String tag, String content) {
		Log.e(tag, content);
	}
}
