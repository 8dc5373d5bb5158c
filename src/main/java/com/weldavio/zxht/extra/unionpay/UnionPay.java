/*
 * Starts the UnionPay payment plugin for a transaction number and mode. When the plugin reports
 * that it is missing or outdated, a dialog asks the user whether to install it. One shared
 * instance is kept, and each newInstance call rebinds it to the Activity passed in. That Activity
 * is used both to start payment and to show the dialog.
 */
package com.weldavio.zxht.extra.unionpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

public class UnionPay {
	
	public final static int PLUGIN_VALID = 0;// 已经安装最新的支付控件
	public final static int PLUGIN_NOT_INSTALLED = -1;// 没有安装
	public final static int PLUGIN_NEED_UPGRADE = 2;// 要升级
	private Activity activity;
	private final static Object syncObj = new Object();
	private static UnionPay pay;
	/**
	 * Only the first call builds the instance; every call binds it to the Activity passed in.
	 */
	public static UnionPay newInstance(Activity activity) {
		synchronized (syncObj) {
			if (pay == null) {
				pay = new UnionPay(activity);
			}
			pay.activity = activity;
		}
		return pay;
	}
	private UnionPay(Activity activity) {
		this.activity = activity;
	}
	/**
	 * 调用银联支付控件
	 * @param tn 交易流水号
	 * @param mode 模式
	 */
	public void doStartUnionPayPlugin(final String tn, final String mode) {
		int ret = UPPayAssistEx.startPay(activity, null, null, tn, mode);
		// Only the not-installed and needs-upgrade return codes lead to the dialog; PLUGIN_VALID
		// and any other return leave nothing more to do here.
		if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");   
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UPPayAssistEx.installUPPayPlugin(activity);    
					dialog.dismiss();
				}
			});    		
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();  
				}
			});
			builder.create().show();
		}
	}
}
