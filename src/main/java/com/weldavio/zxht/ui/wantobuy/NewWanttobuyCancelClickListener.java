/*
 * Click handler that forwards every click to cancel() on the NewWanttobuyActivity_ it was built
 * with; the view is not used.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/** 取消 */
class NewWanttobuyCancelClickListener implements View.OnClickListener {
	final NewWanttobuyActivity_ activity;

	NewWanttobuyCancelClickListener(NewWanttobuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cancel();
	}
}
