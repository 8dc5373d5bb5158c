package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentBalanceToggleClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentBalanceToggleClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Forwards clicks to onBalanceToggleClick; the clicked view is ignored.
        activity.onBalanceToggleClick();
    }
}
