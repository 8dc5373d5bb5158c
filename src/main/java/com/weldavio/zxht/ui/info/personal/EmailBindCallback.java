/*
 * Handles the server's answer to binding a new email from InfoEditEmailActivity. On success it
 * shows the server message, stores the new email and notifies account listeners, such as
 * EmailFinishListener, which closes the activity. Errors show a fixed string, and failures show
 * the server message.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.info.InfoApi.SubmitListener;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.image.ToastUtil;

class EmailBindCallback implements SubmitListener {
    final InfoEditEmailActivity activity;

    EmailBindCallback(InfoEditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceeded(int code, String message) {
        ToastUtil.showToast(activity, message);
        // Clearing before saving keeps the new email from being wiped by the clear.
        InfoPreferences.getInstance(activity).clearPreferences();
        InfoPreferences.getInstance(activity).saveNewEmail(activity.email);
        // Listeners are notified only after the email is stored, so they read the new value.
        AccountChangeNotifier.getInstance().notifyListeners();
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onFailed(int code, String message) {
        ToastUtil.showToast(activity, message);
    }
}
