/*
 * Receives the result of the addReturnGood request sent by ApplyBackGoodsSubmitListener, and
 * reaches the activity through that listener's activity field.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;

class ApplyBackGoodsSubmitCallback implements OrderApi.ApplyBackCallback {
	final ApplyBackGoodsSubmitListener owner;

	ApplyBackGoodsSubmitCallback(ApplyBackGoodsSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int code, String msg) {
		// On success the dialog is dismissed, a confirmation toast is shown, and only then is the
		// activity finished.
		owner.activity.confirmDialog.dismiss();
		ToastUtil.showToast(owner.activity, owner.activity.getString(R.string.order_fahuocg));
		
		// Writes true under order_ischange through the application context, so any code that reads
		// that key sees that an order changed.
		PrefsUtil.putBoolean(owner.activity.getApplicationContext(),"order_ischange", true);
		owner.activity.finish();
	}
	
	@Override
	public void onStart() {
		ToastUtil.showToast(owner.activity, R.string.toast_newpwd6);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.showToast(owner.activity, msg);
	}
}
