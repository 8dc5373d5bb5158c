/*
 * Click handler that forwards every click to submit() on the NewWanttobuyActivity_ it was built
 * with; the view is not used.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

/** 提交 */
class NewWanttobuySubmitClickListener implements View.OnClickListener {
	final NewWanttobuyActivity_ activity;

	NewWanttobuySubmitClickListener(NewWanttobuyActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submit();
	}
}
