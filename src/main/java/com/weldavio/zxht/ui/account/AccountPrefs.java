/*
 * Wraps the PrefsUtil key-value store to read and write a saved account string and a first-open
 * flag through a single instance, which is created under a lock. The Context passed to the first
 * getInstance call is kept and used for every later read and write, and contexts passed on later
 * calls are ignored.
 */
package com.weldavio.zxht.ui.account;

import android.content.Context;

import com.weldavio.zxht.image.PrefsUtil;

public class AccountPrefs {
    
    public static final String KEY_ACCOUNT = "account_new";
    public static final String KEY_ACCOUNT_REMEMBER = "accountremember_new";
    public static final String KEY_FIRST_OPEN = "firstopen_new";
    public static final String KEY_ACCOUNT_ID = "account_id";

    private static AccountPrefs instance = null;
    private static final Object lock = new Object();
    
    private Context context;

    private AccountPrefs(Context context) {
        this.context = context;
    }
    
    public static AccountPrefs getInstance(Context context) {
        synchronized(lock) {
            if (instance == null) {
                instance = new AccountPrefs(context);
            }
            return instance;
        }
    }
    
    public String getAccount(){
        return PrefsUtil.getString(context, KEY_ACCOUNT);
    }
    
    /**
     * Defaults to true when nothing has been stored yet, so a store with no saved value counts as
     * a first open.
     */
    public boolean isFirstOpen(){
        return PrefsUtil.getBoolean(context, KEY_FIRST_OPEN, true);
    }
    
    public void saveAccount(String account,boolean firstopen){
        PrefsUtil.putString( context, KEY_ACCOUNT,account);
        PrefsUtil.putBoolean( context, KEY_FIRST_OPEN,Boolean.valueOf(firstopen));
    }
    
    public void setFirstOpen(boolean firstopen){
        PrefsUtil.putBoolean( context, KEY_FIRST_OPEN,Boolean.valueOf(firstopen));
    }
    
    /**
     * Overwrites the account with an empty string and sets the flag back to true, so isFirstOpen
     * then reports the same as a store with no saved value.
     */
    public void clearAccount(){
        PrefsUtil.putString( context, KEY_ACCOUNT,"");
        PrefsUtil.putBoolean( context, KEY_FIRST_OPEN,Boolean.valueOf(true));
    }
    
    public void saveAccount(String account){
        PrefsUtil.putString( context, KEY_ACCOUNT,account);
    }
}
