package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentAddAddressClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentAddAddressClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Forwards clicks to onAddressClick; the clicked view is ignored.
        activity.onAddressClick();
    }
}
