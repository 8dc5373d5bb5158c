/*
 * Click handler that forwards taps to showReturnReasons on the ApplyBackDepositActivity_ instance
 * it was built with.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackShowReasonsClickListener implements View.OnClickListener {
	final ApplyBackDepositActivity_ activity;
	ApplyBackShowReasonsClickListener(ApplyBackDepositActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showReturnReasons();
	}
}
