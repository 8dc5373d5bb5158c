/*
 * Forwards any click on its attached view to the activity's onSaveClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonSaveClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonSaveClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSaveClicked();
	}
}
