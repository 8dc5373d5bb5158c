/*
 * Keeps six personal-info values in the private "infostorage" preferences file and mirrors them
 * into public static fields, so other code can read them without a Context. Each save method
 * writes its key with a synchronous commit and then calls getinfostorage, which reloads all six
 * fields so the statics match the stored values. getInstance shares one instance built from the
 * first Context it is given.
 */
package com.weldavio.zxht.ui.info;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 个人信息里的存储: 1.支付密码是否设置,2,登录密码是否设置,3,新的手机号码
 */
public class InfoStorage {
	private static final String INFOPAYPWD_MARK = "paypwd";
	private static final String INFOLOGINPWD_MARK = "loginpwd";
	private static final String INFOEDITPHONE_MARK = "newphonenum";
	private static final String INFOEDITEMAIL_MARK = "newEmail";
	private static final String INFOPHONEEMAILBTN_MARK = "phoneEmailBtn";
	private static final String INFOPHONEEMAILBANGDING_MARK = "phoneEmailBangding";
	/**
	 * Created on the first getInstance call; later calls return it and ignore their Context.
	 */
	static InfoStorage mInstance = null;
	public static boolean mPaypwd = false;
	public static boolean mLoginpwd = false;
	public static String mNewphonenum = null;
	public static String mNewEmail = null;
	public static int mPhoneEmailBtn = 0;
	public static int mPhoneEmailBangding = 0;
	/**
	 * Opened lazily: the load and save methods open it if it is still null before reading or
	 * writing.
	 */
	private SharedPreferences infostorage = null;
	private Context mContext = null;

	public InfoStorage(Context aContext) {
		this.mContext = aContext;
		getinfostorage();
	}

	public static InfoStorage getInstance(Context aContext) {
		if (mInstance == null)
			mInstance = new InfoStorage(aContext);
		return mInstance;
	}

	public void getinfostorage() {
		if (infostorage == null) {
			infostorage = mContext.getSharedPreferences("infostorage",
					Context.MODE_PRIVATE);
		}
		// Missing keys fall back to false, an empty string or 0, so after clearinfostorage a
		// reload turns the null strings back into "".
		mPaypwd = infostorage.getBoolean(INFOPAYPWD_MARK, false);
		mLoginpwd = infostorage.getBoolean(INFOLOGINPWD_MARK, false);
		mNewphonenum = infostorage.getString(INFOEDITPHONE_MARK, "");
		mNewEmail = infostorage.getString(INFOEDITEMAIL_MARK, "");
		mPhoneEmailBtn=infostorage.getInt(INFOPHONEEMAILBTN_MARK, 0);
		mPhoneEmailBangding=infostorage.getInt(INFOPHONEEMAILBANGDING_MARK, 0);
	}

	public void savainfostorage(Boolean paypwd, Boolean loginpwd) {
		if (infostorage == null) {
			infostorage = mContext.getSharedPreferences("infostorage",
					Context.MODE_PRIVATE);
		}
		// These are two separate edits, each committed on its own, so the pay and login flags are
		// written one after the other rather than in one commit.
		infostorage.edit().putBoolean(INFOPAYPWD_MARK, paypwd).commit();
		infostorage.edit().putBoolean(INFOLOGINPWD_MARK, loginpwd).commit();
		getinfostorage();
	}
	
	public void savaPhoneNum(String newPhonenum) {
		if (infostorage == null) {
			infostorage = mContext.getSharedPreferences("infostorage",
					Context.MODE_PRIVATE);
		}
		infostorage.edit().putString(INFOEDITPHONE_MARK, newPhonenum)
				.commit();
		getinfostorage();
	}
	public void savaEmail(String newEmail) {
		if (infostorage == null) {
			infostorage = mContext.getSharedPreferences("infostorage",
					Context.MODE_PRIVATE);
		}
		infostorage.edit().putString(INFOEDITEMAIL_MARK, newEmail)
				.commit();
		getinfostorage();
	}
	public void savaPhoneEmailBtn(int phoneEmailBtn) {
		if (infostorage == null) {
			infostorage = mContext.getSharedPreferences("infostorage",
					Context.MODE_PRIVATE);
		}
		infostorage.edit().putInt(INFOPHONEEMAILBTN_MARK, phoneEmailBtn)
				.commit();
		getinfostorage();
	}
	public void savaPhoneEmailBangding(int phoneEmailBbangding) {
		if (infostorage == null) {
			infostorage = mContext.getSharedPreferences("infostorage",
					Context.MODE_PRIVATE);
		}
		infostorage.edit().putInt(INFOPHONEEMAILBANGDING_MARK, phoneEmailBbangding)
				.commit();
		getinfostorage();
	}

	public void clearinfostorage() {
		mPaypwd = false;
		mLoginpwd = false;
		mNewphonenum = null;
		mNewEmail = null;
		mPhoneEmailBtn = 0;
		mPhoneEmailBangding = 0;
		// Removes every key in the file, not only the six named ones, after the statics have been
		// reset.
		infostorage.edit().clear().commit();
	}
}
