/*
 * Runs when the delay confirmation is accepted, then sends the delay request for the row that
 * ExtendClick recorded.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class ExtendConfirmCallback implements View.OnClickListener {
    final ExtendClick parent;

    ExtendConfirmCallback(ExtendClick extendClick) {
        this.parent = extendClick;
    }

    @Override
    public void onClick(View view) {
        // The position comes from the parent listener, so each confirmation acts on the row that
        // opened it.
        this.parent.adapter.requestDelayApplyAt(this.parent.position);
    }
}
