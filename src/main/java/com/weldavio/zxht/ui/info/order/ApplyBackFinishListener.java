/*
 * AccountChangeListener that finishes ApplyBackDepositActivity each time onChanged fires, so any
 * account change notification closes the screen.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.ui.account.AccountChangeListener;

class ApplyBackFinishListener implements AccountChangeListener {
	final ApplyBackDepositActivity activity;

	ApplyBackFinishListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		activity.finish();
	}
}
