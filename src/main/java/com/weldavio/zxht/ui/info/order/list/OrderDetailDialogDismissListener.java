/*
 * Click listener that dismisses OrderDetailActivity's dialog field, read at click time, so it
 * closes whichever dialog was assigned last.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class OrderDetailDialogDismissListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailDialogDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
