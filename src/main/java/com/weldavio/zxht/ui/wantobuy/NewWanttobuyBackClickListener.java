/*
 * Click handler that forwards every click on its view to back() of NewWanttobuyActivity_, whatever
 * view was clicked.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuyBackClickListener implements View.OnClickListener {
	final NewWanttobuyActivity_ activity;

	NewWanttobuyBackClickListener(NewWanttobuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.back();
	}
}
