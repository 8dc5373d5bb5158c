/*
 * Runs when the go-on-buy confirmation is accepted, then sends the request for the row that
 * ConfirmGoBuyClick recorded.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class GoBuyConfirmCallback implements View.OnClickListener {
    final ConfirmGoBuyClick parent;

    GoBuyConfirmCallback(ConfirmGoBuyClick confirmGoBuyClick) {
        this.parent = confirmGoBuyClick;
    }

    @Override
    public void onClick(View view) {
        // The row comes from the parent listener, so the request matches the row whose button
        // opened the dialog.
        this.parent.adapter.requestGoOnBuyAt(this.parent.position);
    }
}
