/*
 * Shows the order_qdwydsq warm prompt from the adapter's context and stores it in
 * adapter.confirmDialog, matching ReceiptRefusedMediatePromptClick line for line.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.WarmPromptDialogFactory;

class RefundRejectedMediatePromptClick implements View.OnClickListener {
    /**
     * Supplies both the context used to build the prompt and the confirmDialog slot it fills.
     */
    final OrderListAdapter adapter;

    RefundRejectedMediatePromptClick(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public void onClick(View view) {
        // Overwrites adapter.confirmDialog, so later dismiss() calls in the callbacks close this
        // prompt instead.
        this.adapter.confirmDialog = new WarmPromptDialogFactory().showWarmPrompt(this.adapter.context, this.adapter.context.getString(R.string.order_qdwydsq));
    }
}
