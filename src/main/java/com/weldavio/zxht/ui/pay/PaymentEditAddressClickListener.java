package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentEditAddressClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentEditAddressClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Forwards clicks to onEditAddressClick; the clicked view is ignored.
        activity.onEditAddressClick();
    }
}
