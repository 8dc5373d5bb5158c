/*
 * Runnable that calls loadPriceList on PriceListActivity again, the same as the refresh runnable.
 */
package com.weldavio.zxht.ui.wantobuy;

class PriceListRetryRunnable implements Runnable {
	final PriceListActivity activity;

	PriceListRetryRunnable(PriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadPriceList();
	}
}
