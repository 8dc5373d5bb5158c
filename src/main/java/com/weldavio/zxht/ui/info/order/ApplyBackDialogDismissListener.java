/*
 * Click handler that closes the shared dialog of ApplyBackDepositActivity first and then finishes
 * that activity.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackDialogDismissListener implements View.OnClickListener {
	final ApplyBackDepositActivity activity;

	ApplyBackDialogDismissListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
