/*
 * Handles the server reply when a payment password is set.
 */
package com.weldavio.zxht.ui.info.setting;

import android.app.Activity;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.account.AccountApi.ResultCallback;

class InfoNewPwdPayCallback implements ResultCallback {

    final InfoNewPwdActivity activity;

    InfoNewPwdPayCallback(InfoNewPwdActivity infonewpwdactivity){
        super();
        activity = infonewpwdactivity;
    }

    @Override
    public void onSuccess(int replyCode, String replyMsg, String replyContent) {
        // Sets RESULT_OK but does not finish here; closing is left to whatever listeners
        // AccountChangeNotifier calls.
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwdpay));
        activity.setResult(Activity.RESULT_OK);
        AccountChangeNotifier.getInstance().notifyListeners();
    }

    @Override
    public void onFailure() {
        // onFailure uses the same toast text as the other callbacks.
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));

    }

    @Override
    public void onError(int statuscode, String result) {
        // The server's result text is shown directly.
        ToastUtil.showToast(activity, result);
    }
}
