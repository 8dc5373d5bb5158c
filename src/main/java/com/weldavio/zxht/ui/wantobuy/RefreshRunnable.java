package com.weldavio.zxht.ui.wantobuy;

/**
 * Calls the fragment's loadWantToBuyList and then its onLoadComplete, in that order.
 */
class RefreshRunnable implements Runnable {
	final WantobuyFragment fragment;

	RefreshRunnable(WantobuyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadWantToBuyList();
		fragment.onLoadComplete();
	}
}
