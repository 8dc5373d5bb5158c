/*
 * Closes the activity's pickerDialog on any click of its attached view; the clicked view itself is
 * not used.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Close picker dialog.
 */
class InfoPersonDialogDismissClick implements View.OnClickListener { 
	
	final InfoPresonActivity activity;
	InfoPersonDialogDismissClick(InfoPresonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickerDialog.dismiss();
	}
}
