package com.weldavio.zxht.ui.info.order.list;

/**
 * Moves the received-orders list one page forward: it ends the refresh state, increments
 * currentPage by one, then fetches that page.
 */
class OrderReceivedLoadMoreRunnable implements Runnable {

  private final OrderReceivedFragment fragment;

  OrderReceivedLoadMoreRunnable(OrderReceivedFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.finishRefreshing();
    fragment.currentPage++;
    fragment.loadData();
  }
}
