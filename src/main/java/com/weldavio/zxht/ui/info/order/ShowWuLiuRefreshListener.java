package com.weldavio.zxht.ui.info.order;

import android.view.View;

/**
 * Forwards every click to onBackClick on the given activity.
 */
class ShowWuLiuRefreshListener implements  View.OnClickListener {
	final ShowWuLiuHomeActivity_ activity;
	ShowWuLiuRefreshListener(ShowWuLiuHomeActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
