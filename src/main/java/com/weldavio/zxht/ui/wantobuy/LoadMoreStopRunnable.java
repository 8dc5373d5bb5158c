package com.weldavio.zxht.ui.wantobuy;

/**
 * A posted runnable whose only step is calling the fragment's onLoadComplete.
 */
class LoadMoreStopRunnable implements Runnable {
	final WantobuyFragment fragment;

	LoadMoreStopRunnable(WantobuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.onLoadComplete();
	}
}
