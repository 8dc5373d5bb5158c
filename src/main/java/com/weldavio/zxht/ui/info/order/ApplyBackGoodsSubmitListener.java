/*
 * On click, sends orderId, logisticsCompany, waybillNo and remark through OrderApi.addReturnGood;
 * the ApplyBackGoodsSubmitCallback built here reports the result.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackGoodsSubmitListener implements View.OnClickListener{
	final ApplyBackGoodsSuccessActivity activity;

	ApplyBackGoodsSubmitListener(ApplyBackGoodsSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderApi.getInstance().addReturnGood(activity, activity.orderId, activity.logisticsCompany, activity.waybillNo,activity.remark, new ApplyBackGoodsSubmitCallback(this));
	}
}
