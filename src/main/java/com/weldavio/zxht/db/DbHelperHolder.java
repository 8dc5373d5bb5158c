/*
 * Keeps one process-wide DBHelper from OpenHelperManager. It is created on the first getHelper and
 * released once by releaseHelper; both lock on the same object, so creation and release never
 * interleave.
 */
package com.weldavio.zxht.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public class DbHelperHolder {
	static final Object lock = new Object();

	private static DBHelper helper = null;

	public static DBHelper getHelper(Context context) {
		synchronized (lock) {
			if (helper == null) {
				helper = OpenHelperManager.getHelper(context, DBHelper.class);
			}
			return helper;
		}
	}

	public static void releaseHelper() {
		synchronized (lock) {
			if (helper != null) {
				OpenHelperManager.releaseHelper();
				helper = null;
			}
		}
	}
}
