/*
 * Stops the list's loading indicator, advances page by one, and loads that page; an empty result
 * steps it back.
 */
package com.weldavio.zxht.ui.info.collect;

class LoadMoreRunnable implements Runnable {

    final InfoCollectActivity activity;

    LoadMoreRunnable(InfoCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.stopLoading();
        activity.page++;
        activity.loadData();
    }
}
