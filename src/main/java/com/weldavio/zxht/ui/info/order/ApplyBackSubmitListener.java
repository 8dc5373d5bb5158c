/*
 * On click, sends orderId, reason, selectedReasonId and the chosen reason text tempText through
 * OrderApi.addApplyBackGood, and routes the result to ApplyBackSubmitCallback.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackSubmitListener implements View.OnClickListener {
	final ApplyBackDepositActivity activity;

	ApplyBackSubmitListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderApi.getInstance().addApplyBackGood(activity, activity.orderId, activity.reason, activity.selectedReasonId, activity.tempText, new ApplyBackSubmitCallback(this));
	}
}
