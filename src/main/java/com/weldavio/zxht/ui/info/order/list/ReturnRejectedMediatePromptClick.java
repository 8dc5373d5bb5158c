/*
 * On each click, builds a new warm-prompt dialog from the adapter's context and a string resource.
 * No earlier dialog is reused or closed here.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.WarmPromptDialogFactory;

class ReturnRejectedMediatePromptClick implements View.OnClickListener {
    /**
     * Both context and confirmDialog on this adapter are read or written on every click.
     */
    final OrderListAdapter adapter;

    ReturnRejectedMediatePromptClick(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public void onClick(View view) {
        // Overwrites adapter.confirmDialog, so a later dismiss() from a callback closes this
        // prompt.
        this.adapter.confirmDialog = new WarmPromptDialogFactory().showWarmPrompt(this.adapter.context, this.adapter.context.getString(R.string.order_qdwydsq));
    }
}
