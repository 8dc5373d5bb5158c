/*
 * Mirrors account flags and pending contact values from the "infostorage" SharedPreferences file
 * into public static fields, so other code can read them without a Context. Each save method
 * writes one key with commit() and then calls reloadPreferences, which refreshes all six statics.
 * clearPreferences resets the statics and wipes the file.
 */
package com.weldavio.zxht.ui.info;

import android.content.Context;
import android.content.SharedPreferences;

public class InfoPreferences {
    /**
     * Created on the first getInstance call; later calls ignore their Context argument and reuse
     * the first one.
     */
    static InfoPreferences instance = null;

    public static InfoPreferences getInstance(Context context) {
        if (instance == null)
            instance = new InfoPreferences(context);
        return instance;
    }

    private final static String payPwdKey = "paypwd";
    private final static String loginPwdKey = "loginpwd";
    private final static String newPhoneKey = "newphonenum";
    private final static String newEmailKey = "newEmail";
    private final static String phoneEmailBtnKey = "phoneEmailBtn";
    private final static String phoneEmailBangdingKey = "phoneEmailBangding";

    /**
     * Within this class these statics are set only by reloadPreferences and clearPreferences, so a
     * save becomes visible here only through the reload each save method runs.
     */
    public static boolean payPwdSet = false;
    public static boolean loginPwdSet = false;
    /**
     * These start as null, and after a reload an absent key gives "" instead. clearPreferences
     * sets them back to null, so readers have to handle both values.
     */
    public static String newPhone = null;
    public static String newEmail = null;
    public static int phoneEmailBtn = 0;
    public static int phoneEmailBangding = 0;

    private SharedPreferences preferences = null;
    private Context context = null;

    public InfoPreferences(Context context) {
        this.context = context;
        // Loading in the constructor means the statics and the preferences handle are filled as
        // soon as the instance exists.
        reloadPreferences();
    }

    public void reloadPreferences() {
        if (preferences == null)
            preferences = context.getSharedPreferences("infostorage", Context.MODE_PRIVATE);
        payPwdSet = preferences.getBoolean(payPwdKey, false);
        loginPwdSet = preferences.getBoolean(loginPwdKey, false);
        newPhone = preferences.getString(newPhoneKey, "");
        newEmail = preferences.getString(newEmailKey, "");
        phoneEmailBtn = preferences.getInt(phoneEmailBtnKey, 0);
        phoneEmailBangding = preferences.getInt(phoneEmailBangdingKey, 0);
    }

    public void savePwdFlags(Boolean isPay, Boolean isLogin) {
        if (preferences == null)
            preferences = context.getSharedPreferences("infostorage", Context.MODE_PRIVATE);
        // These are two separate commits, with the pay flag written before the login flag. The
        // Boolean arguments are auto-unboxed, so null throws NullPointerException.
        preferences.edit().putBoolean(payPwdKey, isPay).commit();
        preferences.edit().putBoolean(loginPwdKey, isLogin).commit();
        reloadPreferences();
    }

    public void saveNewPhone(String num) {
        if (preferences == null)
            preferences = context.getSharedPreferences("infostorage", Context.MODE_PRIVATE);
        preferences.edit().putString(newPhoneKey, num).commit();
        // The reload refreshes every static, not only the key just written.
        reloadPreferences();
    }

    public void saveNewEmail(String email) {
        if (preferences == null)
            preferences = context.getSharedPreferences("infostorage", Context.MODE_PRIVATE);
        preferences.edit().putString(newEmailKey, email).commit();
        reloadPreferences();
    }

    public void savePhoneEmailBtn(int flag) {
        if (preferences == null)
            preferences = context.getSharedPreferences("infostorage", Context.MODE_PRIVATE);
        preferences.edit().putInt(phoneEmailBtnKey, flag).commit();
        reloadPreferences();
    }

    public void savePhoneEmailBangding(int flag) {
        if (preferences == null)
            preferences = context.getSharedPreferences("infostorage", Context.MODE_PRIVATE);
        preferences.edit().putInt(phoneEmailBangdingKey, flag).commit();
        reloadPreferences();
    }

    public void clearPreferences() {
        // The statics are reset before the file is cleared. preferences is already set here
        // because the constructor ran reloadPreferences.
        payPwdSet = false;
        loginPwdSet = false;
        newPhone = null;
        newEmail = null;
        phoneEmailBtn = 0;
        phoneEmailBangding = 0;
        preferences.edit().clear().commit();
    }
}
