/*
 * Forwards every click to the held cashier desk activity's toggleCoupon; the clicked view itself
 * is ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class CashierDeskCouponClick implements View.OnClickListener {
	final CashierDeskActivity_ activity;
	CashierDeskCouponClick(CashierDeskActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.toggleCoupon();
    }
}
