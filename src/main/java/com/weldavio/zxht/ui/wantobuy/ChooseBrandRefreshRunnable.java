/*
 * Restarts ChooseBrandActivity's brand list: it turns load-more back on and resets page to 1
 * before loadBrands, so the first page is fetched, then ends the refresh.
 */
package com.weldavio.zxht.ui.wantobuy;

class ChooseBrandRefreshRunnable implements Runnable {
	final ChooseBrandActivity activity;

	ChooseBrandRefreshRunnable(ChooseBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resultListView.setPullLoadEnable(true);
		activity.page = 1L;
		activity.loadBrands();
		activity.onRefreshComplete();
	}
}
