package com.weldavio.zxht.ui.info.order.list;

import android.view.View;

class GoBuyConfirmCallbackB implements View.OnClickListener {
    final ConfirmGoBuyClickB parent;

    GoBuyConfirmCallbackB(ConfirmGoBuyClickB confirmGoBuyClickB) {
        this.parent = confirmGoBuyClickB;
    }

    @Override
    public void onClick(View view) {
        // Reads the position fixed in the outer click, not the clicked view.
        this.parent.adapter.loadOrderTracking(this.parent.position);
    }
}
