/*
 * Click handler that dismisses the dialog held by the activity, which it reaches through the given
 * load callback.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoDialogDismissClick implements View.OnClickListener {

	private final ImproveInfoLoadCallback callback;

	ImproveInfoDialogDismissClick(ImproveInfoLoadCallback callback) {

		this.callback = callback;
	}

	public void onClick(View view) {

		this.callback.activity.dialog.dismiss();
	}
}
