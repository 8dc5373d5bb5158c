/*
 * Keeps the last account name and a first-launch flag in preferences through PrefsUtil, behind a
 * single shared instance. The save methods write the account key, and some also write the flag.
 * clearaccountremember blanks the account and sets the flag back to true.
 */
package com.weldavio.zxht.account;

import android.content.Context;

import com.weldavio.zxht.image.PrefsUtil;

public class AccountRememberConfig {
    public static final String ACCOUNT_REMEMBER_MARK = "accountremember_new";
    //账户上次成功登陆保存值配置文件Key
    public static final String ACCOUNT_MARK = "account_new";

    public static final String ACCOUNT_ID = "account_id";
    //判断是不是第一次启动程序配置值Key
    public static final String FIRSTOPEN_MARK = "firstopen_new";
    //单例实例
    private static AccountRememberConfig mInstance = null;
    //锁定同步对象
    private static final Object syncObj = new Object();
    /**
     * The context from the first getInstance call; later calls keep it and ignore their own
     * argument.
     */
    private Context mContext = null;

    /**
     * 构造函数
     * @param aContext
     */
    private AccountRememberConfig(Context aContext) {
        mContext = aContext;
    }

    /**
     * 获取实例
     * @param aContext
     * @return
     */
    public static AccountRememberConfig getInstance(Context aContext) {
        synchronized (syncObj) {
            if (mInstance == null) {
                mInstance = new AccountRememberConfig(aContext);
            }
            return mInstance;
        }
    }


    /**
     * 获取用户账户名
     * @return
     */
    public String getAccount() {
        return PrefsUtil.getString(mContext, ACCOUNT_MARK);
    }


    /**
     * 判断是否第一次启动程序
     */
    public boolean isFirstOpen() {
        // Defaults to true, so a fresh install counts as a first launch until a save writes false.
        return PrefsUtil.getBoolean(mContext, FIRSTOPEN_MARK, true);
    }



    /**
     * 记住账户名
     * @param firstOpen 标记是否第一次打开程序
     */
    public void savaaccountremember(String account, boolean firstOpen) {
        // Writes both keys, so passing true here marks the app as first-launch again.
        PrefsUtil.putString(mContext, ACCOUNT_MARK, account);
        PrefsUtil.putBoolean(mContext, FIRSTOPEN_MARK, firstOpen);

    }



    /**
     * 保存是否第一次打开程序
     * @param firstOpen 标记是否第一次打开程序
     */
    public void savaFirstopen(boolean firstOpen) {
        PrefsUtil.putBoolean(mContext, FIRSTOPEN_MARK, firstOpen);
    }

    /**
     * 清空账户等记录数据
     */
    public void clearaccountremember() {

        // Blanks the account with an empty string rather than removing the key.
        PrefsUtil.putString(mContext, ACCOUNT_MARK, "");

        PrefsUtil.putBoolean(mContext, FIRSTOPEN_MARK, true);

    }
    public void savaaccountremember(String account)
    {
        // Unlike the two-argument overload, this leaves the first-launch flag untouched.
        PrefsUtil.putString(mContext, ACCOUNT_MARK, account);
    }
}
