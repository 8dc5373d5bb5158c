/*
 * Dismisses the pickerDialog of the parent listener's activity on any click; the clicked view is
 * not used.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonPickerCloseClick implements View.OnClickListener {
	final InfoPersonAreaListener parent;

	InfoPersonPickerCloseClick(InfoPersonAreaListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		 parent.activity.pickerDialog.dismiss();
	}
}
