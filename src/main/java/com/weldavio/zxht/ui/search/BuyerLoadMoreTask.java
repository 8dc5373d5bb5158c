/*
 * Loads the next page by bumping pageNum, calling loadData, then calling stopLoading.
 * BuyerSearchCallback undoes the bump on an empty or failed page.
 */
package com.weldavio.zxht.ui.search;

class BuyerLoadMoreTask implements Runnable {
    final SearchResultBuyerActivity activity;

    BuyerLoadMoreTask(SearchResultBuyerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageNum++;
        activity.loadData();
        activity.stopLoading();
    }
}
