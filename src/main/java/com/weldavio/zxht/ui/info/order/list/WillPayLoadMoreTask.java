/*
 * Loads the next page of OrderWillPayFragment.
 */
package com.weldavio.zxht.ui.info.order.list;

class WillPayLoadMoreTask implements Runnable {

    final OrderWillPayFragment fragment;

    WillPayLoadMoreTask(OrderWillPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.finishRefreshing();
        // The page advances by one before loadData, for example from 2 to 3.
        fragment.currentPage = fragment.currentPage + 1;
        fragment.loadData();
    }
}
