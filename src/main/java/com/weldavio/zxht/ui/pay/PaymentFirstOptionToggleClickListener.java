package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentFirstOptionToggleClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentFirstOptionToggleClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Forwards clicks to onFirstOptionToggleClick; the clicked view is ignored.
        activity.onFirstOptionToggleClick();
    }
}
