/*
 * Loads the next page of OrderAfterSaleFragment.
 */
package com.weldavio.zxht.ui.info.order.list;

class OrderAfterSaleLoadMoreRunnable implements Runnable {
    final OrderAfterSaleFragment fragment;

    OrderAfterSaleLoadMoreRunnable(OrderAfterSaleFragment orderAfterSaleFragment) {
        this.fragment = orderAfterSaleFragment;
    }

    @Override
    public void run() {
        this.fragment.finishRefreshing();
        // The page is raised before loadData runs, so the load starts from the new page; for
        // example, page 1 becomes 2.
        this.fragment.currentPage++;
        this.fragment.loadData();
    }
}
