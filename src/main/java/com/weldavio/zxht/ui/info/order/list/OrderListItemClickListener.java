/*
 * Opens OrderDetailActivity_ for a tapped row of the controller's order list and passes that
 * order's id as the orderId extra. Nothing happens while the list is null or empty.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.ui.info.order.OrderItem;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListController controller;

    OrderListItemClickListener(OrderListController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (controller.orders != null && controller.orders.size() > 0) {
            Intent intent = new Intent(controller.context, OrderDetailActivity_.class);
            // Tapped position 1 maps to orders[0]; position 0 would give index -1.
            OrderItem order = controller.orders.get(position - 1);
            intent.putExtra("orderId", order.orderId);
            controller.context.startActivity(intent);
        }
    }
}
