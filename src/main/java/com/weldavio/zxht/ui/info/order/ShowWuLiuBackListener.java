/*
 * Click handler that passes taps to onBackClick on its ShowWuLiuHomeActivity_ instance.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ShowWuLiuBackListener implements  View.OnClickListener {
	final ShowWuLiuHomeActivity_ activity;
	ShowWuLiuBackListener(ShowWuLiuHomeActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
