/*
 * Forwards any click on its attached view to the activity's onAvatarClicked, ignoring the view
 * argument.
 */
package com.weldavio.zxht.ui.info.personal;

import android.view.View;

class InfoPersonAvatarClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonAvatarClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onAvatarClicked();
	}
}
