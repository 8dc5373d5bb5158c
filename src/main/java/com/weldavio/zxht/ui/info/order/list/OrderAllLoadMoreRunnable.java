/*
 * Moves the all-orders list one page forward: it ends the refresh state, increments currentPage by
 * one, then fetches that page.
 */
package com.weldavio.zxht.ui.info.order.list;

class OrderAllLoadMoreRunnable implements Runnable {

  private final OrderAllFragment fragment;

  OrderAllLoadMoreRunnable(OrderAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    fragment.finishRefreshing();
    fragment. currentPage++;
    fragment.loadData();
  }
}
