/*
 * Click handler that dismisses the activity's dialog and then finishes ApplyBackDepositActivity,
 * closing both in one tap.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackDialogCloseListener implements View.OnClickListener {
	final ApplyBackDepositActivity activity;

	ApplyBackDialogCloseListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
