/*
 * Keeps the nickname and phone number in the infoconfig shared preferences and mirrors them in
 * public static fields. One instance is created lazily from the first Context passed and then
 * reused. Saving writes both keys and reloads the statics, and clearing wipes the file and the
 * statics.
 */
package com.weldavio.zxht.ui.info.personal;

import android.content.Context;
import android.content.SharedPreferences;

public class InfoPrefs {
	static InfoPrefs instance = null;

	// ~ Fields
	private SharedPreferences prefs = null;
	private Context context = null;

	private static final String PREF_NAME = "infoconfig";
	private static final String KEY_NICK = "nick";
	private static final String KEY_PHONENUM = "phonenum";

	// ~ Static data
	public static String nick = null;
	public static String phoneNum = null;

	// ~ Methods
	public InfoPrefs(Context context) {
		this.context = context;
		loadInfo();
	}

	/**
	 * Later calls ignore their Context, so the first caller's context is the one kept.
	 */
	public static InfoPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new InfoPrefs(context);
		}
		return instance;
	}

	public void loadInfo() {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		}
		nick = prefs.getString(KEY_NICK, null);
		phoneNum = prefs.getString(KEY_PHONENUM, null);
	}

	public void saveInfo(String nick, String phoneNum) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		}
		prefs.edit().putString(KEY_NICK, nick).commit();
		prefs.edit().putString(KEY_PHONENUM, phoneNum).commit();
		loadInfo();
	}

	public void clearInfo() {
		nick = null;
		phoneNum = null;
		// prefs is already set here, because the constructor's loadInfo creates it.
		prefs.edit().clear().commit();
	}
}
