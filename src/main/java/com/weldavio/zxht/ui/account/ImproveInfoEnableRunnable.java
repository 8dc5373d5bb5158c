/*
 * Runnable that, when run, sets the activity's loadingRegions flag to true.
 */
package com.weldavio.zxht.ui.account;

class ImproveInfoEnableRunnable implements Runnable {

	private final ImproveInfoActivity activity;

	ImproveInfoEnableRunnable(ImproveInfoActivity activity) {

		this.activity = activity;
	}

	public void run() {

		this.activity.loadingRegions = true;
	}
}
