/*
 * Reload step for the will-receive list: re-enables pull-to-load, resets currentPage to 1, stops
 * the refresh indicator and loads page one again.
 */
package com.weldavio.zxht.ui.info.order.list;

class WillReceiveReloadTask implements Runnable {

    final OrderWillReceiveFragment fragment;

    WillReceiveReloadTask(OrderWillReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setPullLoadEnable(true);
        fragment.currentPage = 1;
        fragment.finishRefreshing();
        fragment.loadData();
    }
}
