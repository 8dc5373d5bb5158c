/*
 * On click, sends the activity's orderId, selectedReasonId and reason through
 * OrderApi.applyBackDeposit, with an ApplyBackCommitCallback that holds this listener.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackCommitListener implements View.OnClickListener{
	final ApplyBackDepositActivity activity;

	ApplyBackCommitListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderApi.getInstance().applyBackDeposit(activity, activity.orderId, activity.selectedReasonId,activity.reason, new ApplyBackCommitCallback(this));
	}
}
