/*
 * Fills the text views of ApplyBackGoodsSuccessActivity from the ReturnAddress that OrderApi
 * returns. Most lines are a string resource label followed by one field of the address. Toasts are
 * shown at start and on failure.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class ApplyBackGoodsSuccessCallback implements OrderApi.ReturnGoodCallback {
	final ApplyBackGoodsSuccessActivity activity;

	ApplyBackGoodsSuccessCallback(ApplyBackGoodsSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, ReturnAddress returnAddress) {
		// A null address leaves every view unchanged and shows no message.
		if (returnAddress != null ) {
			// Java string concatenation writes a null field as the text null, for example the
			// label followed by null for a missing sellerName.
			activity.tvTitle.setText(activity.getString(R.string.order_tuihuo_seller)+returnAddress.sellerName);
			activity.tvAddress.setText(activity.getString(R.string.order_tuihuo_shrxm)+returnAddress.returnName);
			activity.tvSubtitle.setText(activity.getString(R.string.order_tuihuo_phone)+returnAddress.phone);
			// tvOrderNum receives the email here, prefixed by the receiveinfo_email label.
			activity.tvOrderNum.setText(activity.getString(R.string.receiveinfo_email)+returnAddress.email);
			activity.tvBuyer.setText(returnAddress.detailAddress);

			// Shows country, city and county on one line, then the street address with the postal
			// code in parentheses.
			activity.tvBuyer.setText(returnAddress.country+" "+returnAddress.city+" "+returnAddress.county+"\n"+returnAddress.detailAddress+"("+returnAddress.postCode+")");
		}
		
	}

	@Override
	public void onStart() {
		ToastUtil.showToast(activity, R.string.toast_newpwd6);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		// The failure message from the request is shown as it is.
		ToastUtil.showToast(activity, msg);
	}
}
