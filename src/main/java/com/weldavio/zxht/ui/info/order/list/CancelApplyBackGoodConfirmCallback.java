/*
 * Runs when the confirmation dialog is confirmed. It asks the adapter to withdraw the return
 * request at the position held by the CancelApplyBackGoodClick that created it.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class CancelApplyBackGoodConfirmCallback implements View.OnClickListener {
    final CancelApplyBackGoodClick parent;

    CancelApplyBackGoodConfirmCallback(CancelApplyBackGoodClick returnGoodsClick) {
        this.parent = returnGoodsClick;
    }

    @Override
    public void onClick(View view) {
        this.parent.adapter.requestCancelApplyBackGoodAt(this.parent.position);
    }
}
