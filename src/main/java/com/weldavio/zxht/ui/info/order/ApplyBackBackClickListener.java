/*
 * Click handler that forwards every tap on its view to onBackClick of the
 * ApplyBackDepositActivity_ instance it was built with.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackBackClickListener implements View.OnClickListener {
	final ApplyBackDepositActivity_ activity;
	ApplyBackBackClickListener(ApplyBackDepositActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
