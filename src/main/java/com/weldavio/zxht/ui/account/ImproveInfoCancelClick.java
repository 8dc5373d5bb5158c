/*
 * Click handler that notifies account-change listeners and then dismisses the improve-info
 * activity's current dialog.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoCancelClick implements View.OnClickListener {

	private final ImproveInfoActivity activity;

	ImproveInfoCancelClick(ImproveInfoActivity activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		AccountChangeNotifier.getInstance().notifyListeners();
		this.activity.dialog.dismiss();
	}
}
