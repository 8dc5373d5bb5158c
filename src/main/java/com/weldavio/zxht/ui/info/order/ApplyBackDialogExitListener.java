/*
 * On click, dismisses the dialog field of ApplyBackDepositActivity, then calls finish so the
 * screen closes too.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackDialogExitListener implements View.OnClickListener{
	final ApplyBackDepositActivity activity;

	ApplyBackDialogExitListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
