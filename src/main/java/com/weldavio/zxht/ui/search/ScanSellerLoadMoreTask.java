/*
 * Loads the next scan seller page by bumping page, calling loadData, then calling stopLoading.
 * ScanSellerSearchCallback undoes the bump on an empty or failed page.
 */
package com.weldavio.zxht.ui.search;

class ScanSellerLoadMoreTask implements Runnable {
    final ScanResultSellerActivity activity;

    ScanSellerLoadMoreTask(ScanResultSellerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.page++;
        activity.loadData();
        activity.stopLoading();
    }
}
