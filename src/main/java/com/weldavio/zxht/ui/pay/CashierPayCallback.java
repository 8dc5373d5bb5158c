/*
 * Handles the cashier desk's payment reply by choosing one of three paths from the returned uuid.
 * Alipay order info is handed to openAlipay, and a non-empty uuid with pay mode 2 goes to the
 * activity's handler as message 100001. Anything else shows the success state, closes the dialog
 * and finishes the desk.
 */
package com.weldavio.zxht.ui.pay;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.util.StringUtils2;

//获取交易状态返回
class CashierPayCallback implements PayApi.OrderPayListener {
    final CashierDeskActivity activity;

    CashierPayCallback(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String data, String uuid) {
        // If the order_to_cashierdesk preference is set, order_ischange is set before branching,
        // so every success branch records it, including the Alipay hand-off.
        if (PrefsUtil.getBoolean(activity.getApplicationContext(),
                "order_to_cashierdesk", false)) {
            PrefsUtil.putBoolean(activity.getApplicationContext(),
                    "order_ischange", true);
        }
        // An identifier containing _input_charset goes to Alipay first, even when payMode is 2.
        if (!StringUtils2.isEmpty(uuid) && uuid.indexOf("_input_charset") >= 0
                && uuid.length() > 0) {
            activity.openAlipay(uuid);
        } else if ((!StringUtils2.isEmpty(uuid))
                && (activity.payMode == 2)) {
            Message message = new Message();
            message.what = 100001;
            message.obj = uuid;
            activity.handler.sendMessage(message);
        } else {
            InfoLogic.getInstance().showPaySucceedState(activity,
                    activity.payType);
            activity.dialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, R.string.search_net_error);
    }
}
