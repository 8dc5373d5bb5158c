/*
 * Resets page to 1 before loadData, so the load listener replaces both lists instead of appending
 * to them.
 */
package com.weldavio.zxht.ui.info.collect;

class RefreshRunnable implements Runnable {

    final InfoCollectActivity activity;

    RefreshRunnable(InfoCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.page = 1;
        activity.stopLoading();
        activity.loadData();
    }
}
