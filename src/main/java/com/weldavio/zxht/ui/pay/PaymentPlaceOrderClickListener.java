package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentPlaceOrderClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentPlaceOrderClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Forwards clicks to onPayInfoClick; the clicked view is ignored.
        activity.onPayInfoClick();
    }
}
