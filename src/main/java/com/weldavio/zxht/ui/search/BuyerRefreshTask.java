/*
 * Restarts the buyer results from page one. It re-enables load-more, which an empty page may have
 * turned off, resets pageNum, reloads and calls stopLoading.
 */
package com.weldavio.zxht.ui.search;

class BuyerRefreshTask implements Runnable {
    final SearchResultBuyerActivity activity;

    BuyerRefreshTask(SearchResultBuyerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setPullLoadEnable(true);
        // With pageNum at 1, BuyerSearchCallback clears items before adding the new rows.
        activity.pageNum = 1;
        activity.loadData();
        activity.stopLoading();
    }
}
