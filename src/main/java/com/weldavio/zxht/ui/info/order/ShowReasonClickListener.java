/*
 * Click handler that forwards each tap to onBackClick on the ShowReasonActivity_ it holds.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ShowReasonClickListener implements  View.OnClickListener {
	final ShowReasonActivity_ activity;
	ShowReasonClickListener(ShowReasonActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
