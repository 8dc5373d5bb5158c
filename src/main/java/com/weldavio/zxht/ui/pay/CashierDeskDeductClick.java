/*
 * Forwards every click to the held cashier desk activity's toggleDeduct; the clicked view itself
 * is ignored.
 */
package com.weldavio.zxht.ui.pay;

import android.view.View;

class CashierDeskDeductClick implements View.OnClickListener {
	final CashierDeskActivity_ activity;
	CashierDeskDeductClick(CashierDeskActivity_ act) {
		activity = act;
	}
    @Override
    public void onClick(View v) {
        activity.toggleDeduct();
    }
}
