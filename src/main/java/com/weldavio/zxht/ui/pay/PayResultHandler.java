/*
 * Handles payment messages for the cashier desk activity. One message kind launches the
 * UPPayAssistEx payment screen with a transaction number. Another reads a PayResult status and
 * finishes the activity in a success or failure state. A third only shows a toast with the check
 * result.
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
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.alipay.PayResult;
import com.weldavio.zxht.ui.info.InfoLogic;

class PayResultHandler extends Handler {
	final CashierDeskActivity activity;
	PayResultHandler(CashierDeskActivity act) {
		activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		// msg.obj is parsed into a PayResult before the switch for every message kind, including
		// the kind that treats obj as a transaction number.
		PayResult payResult = new PayResult((String) msg.obj);
		String resultStatus = payResult.resultStatus;
		switch (msg.what) {
		case 100001:
			String commerce_type = activity.getString(R.string.pay_union_mode);
			String tn = (String) msg.obj;
	        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, commerce_type);
			break;
		case 1: {
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.progressDialog = new ProgressDialog(activity);
				//设置点击空白区域的时候不能关闭dialog
				activity.progressDialog.setCanceledOnTouchOutside(false);
				activity.progressDialog.setCancelable(false);
				activity.progressDialog.setMessage("正在提交数据...");
				activity.progressDialog.show();
				Logger.verbose("CashDeskActivity", "支付成功");
				// The success state is shown for the activity's payType while the dialog is up;
				// after that the dialog is dismissed and the activity finished.
				InfoLogic.getInstance().showPaySucceedState(activity, activity.payType);
				activity.progressDialog.dismiss();
				activity.finish();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中",
							Toast.LENGTH_SHORT).show();
				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败",
							Toast.LENGTH_SHORT).show();
				}
				// Only the failure path sets result code 6 before showing the fail state; status
				// 8000 and any other status that is not 9000 both land here.
				activity.setResult(6);
				InfoLogic.getInstance().showPayFailState(activity, activity.payType);
				activity.finish();
			}
			break;
		}
		case 2: {
			Toast.makeText(activity, "检查结果为：" + payResult.result, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		default:
			break;
		}
	}
}
