/*
 * Click handler that forwards every click to reset() on the NewWanttobuyActivity_ it was built
 * with; the view is not used.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class NewWanttobuyResetClickListener implements View.OnClickListener {
	final NewWanttobuyActivity_ activity;

	NewWanttobuyResetClickListener(NewWanttobuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.reset();
	}
}
