/*
 * Restarts the scan buyer results from page one. It re-enables load-more, which an empty page may
 * have turned off, resets page so the callback clears items, reloads and calls stopLoading.
 */
package com.weldavio.zxht.ui.search;

class ScanBuyerRefreshTask implements Runnable {
    final ScanResultBuyerActivity activity;

    ScanBuyerRefreshTask(ScanResultBuyerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setPullLoadEnable(true);
        activity.page = 1;
        activity.loadData();
        activity.stopLoading();
    }
}
