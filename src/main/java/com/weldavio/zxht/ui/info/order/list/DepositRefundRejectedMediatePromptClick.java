/*
 * Shows a warm-prompt dialog with the order_qdwydsq text over the adapter's context when a list
 * button is clicked.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.WarmPromptDialogFactory;

class DepositRefundRejectedMediatePromptClick implements View.OnClickListener {
    final OrderListAdapter adapter;

    DepositRefundRejectedMediatePromptClick(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's confirmDialog field holds this dialog, so the list callbacks dismiss it
        // when their request finishes.
        this.adapter.confirmDialog = new WarmPromptDialogFactory().showWarmPrompt(this.adapter.context, this.adapter.context.getString(R.string.order_qdwydsq));
    }
}
