package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final WantobuyFragment_ fragment;

	ReloadClickListener(WantobuyFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Every click is forwarded to onHistoryClick; no reload happens here.
		fragment.onHistoryClick();
	}
}
