package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentClickListenerH implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentClickListenerH(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Forwards clicks to onSecondOptionToggleClick; the clicked view is ignored.
        activity.onSecondOptionToggleClick();
    }
}
