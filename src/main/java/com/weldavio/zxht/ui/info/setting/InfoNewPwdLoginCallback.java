/*
 * Handles the server reply when a login password is reset. Success forces a fresh login with the
 * same account, and the failure paths only toast.
 */
package com.weldavio.zxht.ui.info.setting;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.account.AccountLogic;
import com.weldavio.zxht.ui.account.AccountPrefs;
import com.weldavio.zxht.ui.account.AccountApi.ResultCallback;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

class InfoNewPwdLoginCallback implements ResultCallback {

    final InfoNewPwdActivity activity;

    InfoNewPwdLoginCallback(InfoNewPwdActivity infonewpwdactivity){
        super();
        activity = infonewpwdactivity;
    }

    @Override
    public void onSuccess(int replyCode, String replyMsg, String replyContent) {

        // Drops the stored buyer session first, so the old credentials cannot stay in use.
        InfoBuyerStorage.getInstance(activity.getApplicationContext()).logout();
        AccountPrefs.getInstance(activity).clearAccount();
        // The account is saved again only after clearAccount, so the login screen can show it; the
        // false flag is passed as given.
        AccountPrefs.getInstance(activity).saveAccount(activity.account, false);
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwdlogin));
        // The login screen is opened before the notification, because listeners that react to it
        // may finish the current screens.
        AccountLogic.getInstance().startLoginActivity(activity);
        AccountChangeNotifier.getInstance().notifyListeners();
    }


    @Override
    public void onFailure() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onError(int code, String content) {
        // The server's own content text is shown as given.
        ToastUtil.showToast(activity, content);
    }

}
