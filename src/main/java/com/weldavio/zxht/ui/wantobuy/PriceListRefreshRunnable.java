/*
 * Runnable that reloads the price list of PriceListActivity each time it runs.
 */
package com.weldavio.zxht.ui.wantobuy;

class PriceListRefreshRunnable implements Runnable {
	final PriceListActivity activity;

	PriceListRefreshRunnable(PriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadPriceList();
	}
}
