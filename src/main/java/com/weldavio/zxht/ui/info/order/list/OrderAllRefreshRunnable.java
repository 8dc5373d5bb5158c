package com.weldavio.zxht.ui.info.order.list;

/**
 * Restarts the all-orders list from its first page: it turns pull loading back on on the list
 * view, ends the refresh state and fetches again.
 */
class OrderAllRefreshRunnable implements Runnable {

  private final OrderAllFragment fragment;

  OrderAllRefreshRunnable(OrderAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.listView.setPullLoadEnable(true);
    // Reset to page 1 before finishRefreshing and loadData run.
    fragment. currentPage = 1;
    fragment.finishRefreshing();
    fragment.loadData();
  }
}
