/*
 * Process-wide holder for the signed-in buyer. The buyer record is kept through InfoBuyerService,
 * and the login flag is kept through PrefsUtil under "key_is_login". Each getter re-reads the
 * stored buyer and falls back to 0 or "" when none exists. logout stops push work, clears the
 * buyer records and resets the flag. As an ObservableAdapter, it lets callers such as
 * InfoFragmentCallback notify observers once a new buyer is stored.
 */
package com.weldavio.zxht.ui.info;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.base.ObservableAdapter;
import com.weldavio.zxht.ui.sqlite.service.InfoBuyerService;
import com.weldavio.zxht.image.PrefsUtil;

public class InfoBuyerStorage extends ObservableAdapter {

    private InfoBuyerStorage(Context context) {
        this.context = context;
    }

    private static final String TAG = "InfoBuyerStorage";

    private Context context;

    private static InfoBuyerStorage instance;

    private static Object lock = new Object();

    /**
     * The lock ensures only one instance is created across threads. The Context from the first
     * call is kept for the instance's lifetime, and later arguments are ignored.
     */
    public static InfoBuyerStorage getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new InfoBuyerStorage(context);
            }
            return instance;
        }
    }

    public void saveBuyer(InfoBuyerEntity buyer) {
        if (buyer != null) {
            InfoBuyerService.getInstance(context).saveOrUpdate(
                    buyer);
        }
    }

    /**
     * Writes the same key that isLoggedIn reads (default false) and that logout resets.
     */
    public void setLoggedIn(boolean isLogin) {
        PrefsUtil.putBoolean(context, "key_is_login", Boolean.valueOf(isLogin));
    }

    public boolean isLoggedIn() {
        return PrefsUtil.getBoolean(context, "key_is_login", false);
    }

    public InfoBuyerEntity findBuyer() {
        return InfoBuyerService.getInstance(context).find();
    }

    /**
     * Updates only an existing record: with no stored buyer the account is not saved.
     */
    public void setAccount(String account) {
        InfoBuyerEntity buyer = findBuyer();
        if (buyer != null) {
            buyer.account = account;
            InfoBuyerService.getInstance(context).saveOrUpdate(
                    buyer);
        }
    }

    public long getBuyerId() {
        InfoBuyerEntity buyer = findBuyer();
        return buyer != null ? buyer.buyer_id : 0;
    }

    public String getNick() {
        InfoBuyerEntity buyer = findBuyer();
        return buyer != null ? buyer.nick : "";
    }

    public String getAccount() {
        InfoBuyerEntity buyer = findBuyer();
        return buyer != null ? buyer.account : "";
    }

    public String getRandom() {
        InfoBuyerEntity buyer = findBuyer();
        return buyer != null ? buyer.random : "";
    }

    public String getHeadPortrait() {
        InfoBuyerEntity buyer = findBuyer();
        return buyer != null ? buyer.headPortrait : "";
    }

    public void logout() {
        Logger.verbose(TAG, "...................delete push tag!..................");

        // Push work is stopped before the buyer data is cleared and the login flag is reset.
        com.baidu.android.pushservice.PushManager.stopWork(context);

        Logger.verbose(TAG, "...................clean user information!..................");

        InfoBuyerService.getInstance(context).clear();

        Logger.verbose(TAG, "...................set login status is false!..................");

        PrefsUtil.putBoolean(context, "key_is_login", Boolean.valueOf(false));
    }
}
