package com.weldavio.zxht.ui.wantobuy;

class ReloadRunnable implements Runnable {
	final WantobuyFragment fragment;

	ReloadRunnable(WantobuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Only ends the loading state; no list request is made.
		fragment.onLoadComplete();
	}
}
