/*
 * Adapter refresh callback that makes the controller request its current page of orders again.
 */
package com.weldavio.zxht.ui.info.order.list;

class OrderListRefreshListener implements OrderListAdapter.RefreshCallback {

    final OrderListController controller;

    OrderListRefreshListener(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction() {
        controller.requestOrders();
    }
}
