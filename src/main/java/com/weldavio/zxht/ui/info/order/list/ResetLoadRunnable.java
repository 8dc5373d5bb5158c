/*
 * Resets the after-sale list to page one, re-enables pull-to-load, ends the refresh state and then
 * reloads the data.
 */
package com.weldavio.zxht.ui.info.order.list;

class ResetLoadRunnable implements Runnable {
    final OrderAfterSaleFragment fragment;

    ResetLoadRunnable(OrderAfterSaleFragment orderAfterSaleFragment) {
        this.fragment = orderAfterSaleFragment;
    }

    @Override
    public void run() {
        this.fragment.listView.setPullLoadEnable(true);
        this.fragment.currentPage = 1;
        this.fragment.finishRefreshing();
        // The reload runs last, after the page counter and the refresh state have been reset.
        this.fragment.loadData();
    }
}
