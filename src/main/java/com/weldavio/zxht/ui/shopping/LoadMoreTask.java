/*
 * Runnable for pull-to-load. It advances pageIndex before calling resetRefreshState and
 * loadGoodsList, so the request fetches the next page.
 */
package com.weldavio.zxht.ui.shopping;

class LoadMoreTask implements Runnable {
    final GoodsListActivity activity;

    LoadMoreTask(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageIndex++;
        activity.resetRefreshState();
        activity.loadGoodsList();
    }
}
