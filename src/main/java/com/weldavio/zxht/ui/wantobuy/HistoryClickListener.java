/*
 * Forwards every click on its view to the generated fragment's onHistoryClick.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
	final WantobuyFragment_ fragment;

	HistoryClickListener(WantobuyFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onHistoryClick();
	}
}
