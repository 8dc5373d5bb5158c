/*
 * Click listener that dismisses the adapter's confirmDialog, read at click time, so that field
 * must be set before any click.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ListDialogDismissListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    ListDialogDismissListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.confirmDialog.dismiss();
    }
}
