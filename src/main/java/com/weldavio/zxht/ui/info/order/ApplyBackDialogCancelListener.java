/*
 * Click handler that only dismisses the activity's shared dialog field and leaves
 * ApplyBackDepositActivity open.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackDialogCancelListener implements View.OnClickListener{
	final ApplyBackDepositActivity activity;

	ApplyBackDialogCancelListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
