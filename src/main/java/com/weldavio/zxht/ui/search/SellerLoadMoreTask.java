/*
 * Loads the next seller search page by bumping pageNum, calling loadSearchResults, then calling
 * finishRefreshing. SellerSearchCallback undoes the bump on an empty or failed page.
 */
package com.weldavio.zxht.ui.search;

class SellerLoadMoreTask implements Runnable {
    final SearchResultSellerActivity activity;

    SellerLoadMoreTask(SearchResultSellerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageNum++;
        activity.loadSearchResults();
        activity.finishRefreshing();
    }
}
