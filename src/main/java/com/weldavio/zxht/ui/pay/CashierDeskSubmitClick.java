/*
 * Forwards every click to the held cashier desk activity's onSubmitClick; the clicked view itself
 * is ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class CashierDeskSubmitClick implements View.OnClickListener {
    final CashierDeskActivity_ activity;

    CashierDeskSubmitClick(CashierDeskActivity_ act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick();
    }
}
