/*
 * Merges each page of orders loaded for OrderListController into the controller's orders list, and
 * updates its page number and list view. Page 1 replaces the list. A later page drops the rows
 * held from that page's start and appends the new ones, while an empty later page steps the page
 * number back. Afterwards it either rebinds the adapter or clears the list.
 */
package com.weldavio.zxht.ui.info.order.list;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.InfoOrderActivity_;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderCounts;
import com.weldavio.zxht.ui.info.order.OrderItem;

import java.util.List;

class OrderListCallback implements OrderApi.ProductLogPageCallback {

    final OrderListController controller;

    OrderListCallback(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(int totalPages, OrderCounts counts, List<OrderItem> data) {
        // The cast requires controller.context to be an InfoOrderActivity_, or a
        // ClassCastException is thrown.
        if (counts != null && totalPages != 2) {
            ((InfoOrderActivity_) controller.context).updateBadges(counts);
        }

        if (controller.page == 1 && controller.orders != null) {
            controller.orders.clear();
        }

        if (controller.page == 1) {
            if (data != null && data.size() > 0) {
                controller.orders = data;
                controller.listView.setPullRefreshEnable(true);
                controller.listView.setPullLoadEnable(true);
            }
        } else if (data != null && data.size() > 0) {
            if (controller.orders != null && controller.orders.size() > 0) {
                // Rows held from this page on are replaced, so a refetch updates them.
                int start = Math.min((controller.page - 1) * 5, controller.orders.size());
                controller.orders.subList(start, controller.orders.size()).clear();
                controller.orders.addAll(data);
            } else {
                controller.orders = data;
            }
        } else {
            // An empty later page steps back to the last page that returned rows.
            controller.page--;
        }

        if (controller.orders != null && controller.orders.size() > 0 && controller.adapter != null) {
            // 5 = page size
            if (controller.orders.size() < controller.page * 5) {
                controller.listView.setPullLoadEnable(false);
            }
            controller.adapter.setData(controller.orders, controller.loadListener);
            controller.adapter.notifyDataSetChanged();
        } else {
            controller.clearOrders();
        }
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(controller.context, R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (errCode != 2 && errCode != 0) {
            ToastUtil.showToast(controller.context, errMsg);
        }
    }
}
