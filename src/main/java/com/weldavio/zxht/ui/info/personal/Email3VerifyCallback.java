/*
 * Handles the server's answer to the email verification submitted from InfoEditEmail3Activity. On
 * success it shows a toast, replaces the stored info preferences with the new email and saves that
 * email as the account. It then either sends the user back to login and broadcasts the change, or
 * only notifies account listeners. Errors and failures each show a fixed toast and change nothing.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.account.AccountLogic;
import com.weldavio.zxht.ui.account.AccountPrefs;
import com.weldavio.zxht.ui.info.InfoApi.SubmitListener;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;

class Email3VerifyCallback implements SubmitListener {
    final InfoEditEmail3Activity activity;

    Email3VerifyCallback(InfoEditEmail3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceeded(int code, String message) {
        // an, em, an1 and em1 are read before saveAccount below overwrites the account, so they
        // describe the account held before this change.
        boolean an = PasswordUtils.isPhone(AccountPrefs.getInstance(
                activity.getApplicationContext()).getAccount());
        boolean em = PasswordUtils.isPhone(activity.email);
        boolean an1 = StringUtils2.isNotEmpty(AccountPrefs.getInstance(
                activity.getApplicationContext()).getAccount());
        boolean em1 = StringUtils2.isNotEmpty(activity.email);
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzheng));
        // Clearing first and saving afterwards keeps the new email from being wiped by the clear.
        InfoPreferences.getInstance(activity).clearPreferences();
        InfoPreferences.getInstance(activity).saveNewEmail(activity.email);
        AccountPrefs.getInstance(activity).saveAccount(activity.email);
        // Both branches do the same work, so the login path runs when either pair of checks holds.
        if (an && em) {
            // The account is cleared and saved again after the earlier save, leaving only
            // activity.email stored before login starts.
            AccountPrefs.getInstance(activity.getApplicationContext()).clearAccount();
            AccountPrefs.getInstance(activity.getApplicationContext()).saveAccount(
                    activity.email);
            AccountLogic.getInstance().startLoginActivity(activity);
            // The "ischange_binding" flag is set to true alongside the listener broadcasts, after
            // login has been started.
            PrefsUtil.putBoolean(activity.getApplicationContext(), "ischange_binding", true);
            AccountChangeNotifier.getInstance().notifyListeners();
            ChangeListenerHolder.getInstance().dispatch(0);
        } else if (an1 && em1) {
            AccountPrefs.getInstance(activity.getApplicationContext()).clearAccount();
            AccountPrefs.getInstance(activity.getApplicationContext()).saveAccount(
                    activity.email);
            AccountLogic.getInstance().startLoginActivity(activity);
            PrefsUtil.putBoolean(activity.getApplicationContext(), "ischange_binding", true);
            AccountChangeNotifier.getInstance().notifyListeners();
            ChangeListenerHolder.getInstance().dispatch(0);
        } else {
            AccountChangeNotifier.getInstance().notifyListeners();
        }
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    /**
     * The server's code and message are ignored; a fixed failure string is shown instead.
     */
    @Override
    public void onFailed(int code, String message) {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_yanzhengfail));
    }
}
