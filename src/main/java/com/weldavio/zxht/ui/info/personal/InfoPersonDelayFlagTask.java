package com.weldavio.zxht.ui.info.personal;

/**
 * Sets the area loading flag when run.
 */
class InfoPersonDelayFlagTask implements Runnable {
	

	final InfoPresonActivity activity;
	
	InfoPersonDelayFlagTask(InfoPresonActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only ever sets isLoadingArea to true.
	 */
	@Override
	public void run() {
		activity.isLoadingArea = true;
	}
}
