/*
 * Forwards each click to onBackClick on the PaymentActivity_ given at construction; the clicked
 * view is ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class PaymentBackClickListener implements View.OnClickListener {
    final PaymentActivity_ activity;

    PaymentBackClickListener(PaymentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackClick();
    }
}
