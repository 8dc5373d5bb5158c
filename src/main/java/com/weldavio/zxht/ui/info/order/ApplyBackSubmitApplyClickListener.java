/*
 * Click handler whose only job is to call submitApply on the ApplyBackDepositActivity_ instance it
 * holds.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackSubmitApplyClickListener implements View.OnClickListener {
	final ApplyBackDepositActivity_ activity;
	ApplyBackSubmitApplyClickListener(ApplyBackDepositActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.submitApply();
	}
}
