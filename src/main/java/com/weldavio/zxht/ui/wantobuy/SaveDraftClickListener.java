package com.weldavio.zxht.ui.wantobuy;

import android.app.Dialog;
import android.view.View;

/**
 * Keeps the new request unreleased: the fields are checked and the request is added without
 * releasing it; NavigateHomeCallback then leaves the screen.
 */
class SaveDraftClickListener implements View.OnClickListener {
	final NewWanttobuyActivity activity;
	final Dialog dialog;

	SaveDraftClickListener(NewWanttobuyActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (activity.checkFields()) {
			activity.addApply(new NavigateHomeCallback(activity));
		}
	}
}
