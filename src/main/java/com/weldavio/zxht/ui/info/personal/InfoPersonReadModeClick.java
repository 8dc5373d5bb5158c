package com.weldavio.zxht.ui.info.personal;

import android.view.View;

/**
 * Forwards clicks to the activity's onShowReadMode handler.
 */
class InfoPersonReadModeClick implements View.OnClickListener {
	final InfoPresonActivity_ activity;

	InfoPersonReadModeClick(InfoPresonActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onShowReadMode();
	}
}
