package com.weldavio.zxht.ui.info.order.list;

/**
 * Restarts the received-orders list from its first page: it turns pull loading back on on the list
 * view, ends the refresh state, then fetches the data again.
 */
class OrderReceivedRefreshRunnable implements Runnable {

  private final OrderReceivedFragment fragment;

  OrderReceivedRefreshRunnable(OrderReceivedFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.listView.setPullLoadEnable(true);
    // Reset to page 1 before finishRefreshing and loadData run.
    fragment.currentPage = 1;
    fragment.finishRefreshing();
    fragment.loadData();
  }
}
