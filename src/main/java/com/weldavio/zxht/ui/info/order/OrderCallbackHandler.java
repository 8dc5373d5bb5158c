/*
 * Reacts to the outcome of an apply-back request on behalf of the host listener's activity.
 * Success posts a message to that activity's handler, failure toasts the server message, and
 * onStart toasts a fixed string resource.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class OrderCallbackHandler implements OrderApi.ApplyBackCallback {

    final ApplyBackMoneyClickListener host;

    OrderCallbackHandler(ApplyBackMoneyClickListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess(int code, String msg) {

        Message message = new Message();
        // Only the what code is set, and the activity's handler acts on it; code and msg are not
        // passed along.
        message.what = 2;
        this.host.activity.handler.sendMessage(message);
    }

    @Override
    public void onStart() {
        // onStart is the failure hook here: the toast reads the network-error text.
        ToastUtil.showToast(this.host.activity, R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(this.host.activity, msg);
    }
}
