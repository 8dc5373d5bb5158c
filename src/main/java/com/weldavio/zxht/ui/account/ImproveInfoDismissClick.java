/*
 * Click handler that only dismisses the improve-info activity's current dialog, without notifying
 * any listeners.
 */
package com.weldavio.zxht.ui.account;

import android.view.View;

class ImproveInfoDismissClick implements View.OnClickListener {

	private final ImproveInfoActivity activity;

	ImproveInfoDismissClick(ImproveInfoActivity activity) {

		this.activity = activity;
	}

	public void onClick(View view) {

		this.activity.dialog.dismiss();
	}
}
