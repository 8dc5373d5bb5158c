/*
 * Runnable for pull-to-refresh. It re-enables load-more, which GoodsListActivityCallback may have
 * turned off, resets pageIndex to 1 and reloads from the first page.
 */
package com.weldavio.zxht.ui.shopping;

class RefreshTask implements Runnable {
    final GoodsListActivity activity;

    RefreshTask(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setPullLoadEnable(true);
        activity.pageIndex = 1;
        activity.resetRefreshState();
        activity.loadGoodsList();
    }
}
