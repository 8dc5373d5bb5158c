package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentSecondOptionToggleClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentSecondOptionToggleClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Forwards clicks to onSecondOptionToggleClick; the clicked view is ignored.
        activity.onSecondOptionToggleClick();
    }
}
