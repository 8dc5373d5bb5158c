/*
 * Load-more step for the will-receive list: stops the refresh indicator, moves currentPage forward
 * by one, then loads that page.
 */
package com.weldavio.zxht.ui.info.order.list;

class WillReceiveLoadMoreTask implements Runnable {

    final OrderWillReceiveFragment fragment;

    WillReceiveLoadMoreTask(OrderWillReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.finishRefreshing();
        fragment.currentPage = fragment.currentPage + 1;
        fragment.loadData();
    }
}
