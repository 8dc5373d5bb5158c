/*
 * Forwards any click on its attached view to the activity's onPhoneClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonPhoneClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonPhoneClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onPhoneClicked();
	}
}
