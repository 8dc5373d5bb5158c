/*
 * Dispatches PaymentActivity's payment messages. Code 1 carries an Alipay result string and ends
 * the activity with a success or failure state. Code 2 shows the result memo in a toast, and code
 * 100001 carries a transaction number that starts the UnionPay payment. Other codes are ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.weldavio.zxht.R;
import com.weldavio.zxht.alipay.PayResult;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.InfoLogic;

class PaymentResultHandler extends Handler {
    final PaymentActivity activity;

    PaymentResultHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a String for every code, since it is cast and parsed before the switch.
        PayResult payResult = new PayResult((String) msg.obj);
        String resultStatus = payResult.resultStatus;
        switch (msg.what) {
            case 1:
                // resultStatus 为"9000"则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.setMessage("正在提交数据...");
                    activity.progressDialog.show();
                    Logger.verbose("PaymentActivity", "支付成功");
                    InfoLogic.getInstance().showPaySucceedState(activity, activity.orderType);
                    activity.progressDialog.dismiss();
                    activity.finish();
                } else {
                    // "8000"代表支付结果确认中，其他值代表支付失败
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                    // The result code is set before finish so the calling activity receives it.
                    activity.setResult(6);
                    InfoLogic.getInstance().showPayFailState(activity, activity.orderType);
                    activity.finish();
                }
                break;
            case 2:
                Toast.makeText(activity, "检查结果为：" + payResult.memo,
                        Toast.LENGTH_SHORT).show();
                break;
            case 100001:
                // Here obj is the identifier the submit and payment callbacks sent, used as the
                // transaction number.
                String tn = (String) msg.obj;
                String serverMode = activity.getString(R.string.pay_union_mode);
                // serverMode comes from a string resource, so the UnionPay mode is set in
                // resources rather than in code.
                UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, serverMode);
                break;
            default:
                break;
        }
    }
}
